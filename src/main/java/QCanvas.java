/*
 * Runs the game screen as a series of five rounds. A background thread calls tick and then repaint
 * about every 40 ms while the canvas is shown. Key presses set keyHit, which tick later passes on
 * to QSprites.hit. When a round reaches game over, its score is added to HIGHSCORE; after the
 * fifth round the total is saved through QScore, a score box is shown and the counters are reset.
 * paint stores its Graphics in the static GC so that sprite classes such as SBg can draw through
 * it.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QCanvas extends FullCn implements CommandListener, Runnable
{
	/**
	 * Set at the start of every paint, so it is only meaningful while a paint call is running.
	 */
	public static Graphics GC;
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;	
    public static long TT=0;
    /**
     * Zero-based round index; paint shows it one-based, so 2 appears as "3 / 5".
     */
    private int ACT_GAME_NUM;
	
    /**
     * Running total of round scores in tenths; 57 is printed as "5.7".
     */
    public static int HIGHSCORE;
    private final int MAX_GAME_NUM=5;

	/**
	 * 40 ms per tick gives about 25 ticks per second when a tick finishes in time.
	 */
	private final int MILLIS_PER_TICK = 40;
    private final Font GAME_FONT=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
    private final Font TEXT_FONT=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private final Command backCommand=new Command(QRes.getText("back"), Command.BACK, 0);
	/**
	 * The loop compares this field with its own thread, so setting it to null or to a new thread
	 * ends the old loop on its next check; volatile makes that change visible to the loop thread.
	 */
	private volatile Thread animation = null;
    private static long T0=0;

	private QSprites sprites;
	/**
	 * Set on the key thread and consumed once by tick, so at most one hit is pending at a time.
	 */
	private boolean keyHit;

	private String l1;
    private String l2;
    private String l3;
	private boolean bShowScore = false;
	/**
	 * Pause flag: set by pause, cleared by the next key press, which is otherwise swallowed.
	 */
	private boolean hold=false;

	QCanvas()
	{
		IMAGE_WIDTH = getWidth();
		IMAGE_HEIGHT = getHeight();

		sprites = new QSprites();	    

		addCommand(backCommand);
		setCommandListener(this);
	}

	public void run()
	{
		long timeBefore;
		long timeAfter = 0;
		long timeDiff = 0;

		Thread myThread = Thread.currentThread();

		try
		{
			while (myThread == animation)
			{
				timeBefore = System.currentTimeMillis();
				 if (isShown()) {
				 
					tick(); // fly a tick
					repaint(); // and show the current status
				 }

				timeAfter = System.currentTimeMillis();

				// Sleeps for the rest of the tick: if tick and repaint took 15 ms, it waits 25 ms.
				// The timed wait releases this object's monitor, so the synchronized start, stop
				// and pause can still run.
				timeDiff = timeAfter - timeBefore;

				if (timeDiff < MILLIS_PER_TICK)
				{					
					synchronized (this)
					{
						this.wait(MILLIS_PER_TICK - timeDiff);
					}
				}
				else
				{
					// If a tick overran its 40 ms, the loop only yields and then begins the next
					// tick at once.
					Thread.yield();
				}
			}
		}
		catch (InterruptedException ie)
		{					
		}
	}

	public void commandAction(Command c, Displayable s) 
	{
        if (c == backCommand) 
	   	{
       		// The loop is stopped before action 2 is requested, so the game no longer ticks once
       		// the next screen takes over.
       		stop();
	   		QMain.setNextAction(2);
       	}
	}

    protected void keyPressed(int keyCode) 
	{
		// Each press clears one layer in turn: first the pause, then the score box, and only after
		// both does it count as a hit.
		if (hold){hold=false;return;}

		if (bShowScore)
		{
			bShowScore=false;
			return;
		}

		// Further presses are ignored while an earlier hit is still waiting for tick.
		if (keyHit == true) return;

		// During a swing, the press time after SYeti.dt0 and the current yeti frame are recorded.
		// The hit counts only if the frame is 6 or more and the time falls in 0..4999 ms; a press
		// at frame 5 is dropped without setting keyHit.
		if (sprites.sState==QSprites.STATE_SWING)
		{
			sprites.sHitPoint=System.currentTimeMillis()-SYeti.dt0;

			sprites.sActYetiDrawn1=sprites.sActYetiDrawn;

			if ( 
				(sprites.sActYetiDrawn1 < 6) || 
				(sprites.sHitPoint > 4999) ||
					(sprites.sHitPoint < 0) 
			)
				return;
			
			keyHit = true;
			return;
		}

		keyHit = true;
    }

	protected  void paint(Graphics g) 
	{
        GC=g;
		GC.setFont(GAME_FONT);
		GC.setColor(0x000000);

        sprites.draw();

		GC.setColor(0x000000);
        // The total is placed using QSprites.SCREEN_HEIGHT rather than the canvas height.
        GC.drawString(""+HIGHSCORE/10+"."+HIGHSCORE%10,0,QSprites.SCREEN_HEIGHT-GAME_FONT.getHeight(),Graphics.BOTTOM | Graphics.LEFT);    

		if (bShowScore)
		{
			// The box width is the wider of l1 and l3 plus 2 px padding on each side; l2 is not
			// measured.
			int w=GAME_FONT.stringWidth(l3);
			if(w< GAME_FONT.stringWidth(l1)) 
				w=GAME_FONT.stringWidth(l1);

			w+=2*2;

			// The height is three font lines plus 9 px spacing plus 4 px padding, and the three
			// lines start at thirds of it.
			final int h=GAME_FONT.getHeight()*3+9+2*2;

			final int x=(IMAGE_WIDTH-w)/2;
			final int y=(IMAGE_HEIGHT-h)/2;

    		GC.setColor(0x000000);
		    GC.fillRect(x,y,w,h);
    		// 255 << 16 gives 0xFF0000, so the border is red.
    		GC.setColor(255 << 16);
		    GC.drawRect(x,y,w,h);

            GC.drawString(l1,IMAGE_WIDTH/2,y+2,Graphics.TOP | Graphics.HCENTER);
            GC.drawString(l2,IMAGE_WIDTH/2,(y+2)+h/3,Graphics.TOP | Graphics.HCENTER);
            GC.drawString(l3,IMAGE_WIDTH/2,(y+4)+2*(h/3),Graphics.TOP | Graphics.HCENTER);
		};

		if (hold)
        {
            // The pause box is sized to the continue text plus 2 px padding on each side, with a
            // blue (0xFF) border.
            int w = GAME_FONT.stringWidth(QRes.getText("menu_continue"))+2*2;
			final int h = GAME_FONT.getHeight()+2*2;

    	    GC.setColor(0xFFFFFF);
    	    GC.fillRect((IMAGE_WIDTH - w) / 2, (IMAGE_HEIGHT-h) / 2, w, h);

    	    GC.setColor(0xFF);
    	    GC.drawRect((IMAGE_WIDTH - w) / 2, (IMAGE_HEIGHT-h) / 2, w, h);

            GC.drawString(QRes.getText("menu_continue"), IMAGE_WIDTH / 2, (IMAGE_HEIGHT-h) / 2+2, Graphics.TOP | Graphics.HCENTER);
        }

		//status
		GC.setFont(TEXT_FONT);
		GC.setColor(0x000000);
		GC.drawString(""+(ACT_GAME_NUM+1)+" / "+MAX_GAME_NUM, 2, 2,  Graphics.TOP | Graphics.LEFT);
	}

	public synchronized void start() 
	{
        // Each call makes a new thread; replacing the field makes any loop that is still running
        // exit.
        animation = new Thread(this);
		animation.start();
	}
	
	public synchronized void stop() 
	{
		animation = null;
	}

	public synchronized void pause(boolean bHold) 
	{
        hold=bHold;
	}

	/**
	 * Resets the round index, the total and any pending hit, then resets the sprites for a new
	 * series.
	 */
	public void init()
	{
		ACT_GAME_NUM=0;
        HIGHSCORE=0;
        
		keyHit=false;

		sprites.init();
	}
	
	public void continueGame()
	{
	}
	
	private void tick() 
	{
		// While paused or while the score box is up, nothing advances, but the run loop still
		// repaints.
		if (hold) return;

		if (bShowScore)
		{
			return;
		}

		// A finished round is consumed here: the round count rises and its sScore is added to the
		// total before anything is reset.
		if (sprites.sState==QSprites.STATE_GAME_OVER)
		{
			keyHit = false;

			ACT_GAME_NUM++;	

			HIGHSCORE=HIGHSCORE+sprites.sScore;

			if (ACT_GAME_NUM < MAX_GAME_NUM)
			{
				sprites.init();
			}
			else
			{
                // After the last round, the total is saved and the box text is formatted before
                // init sets HIGHSCORE back to 0, so the box still shows the finished total.
                QScore.setScore(QMain.sNick,HIGHSCORE,1);
				enableShowScore(HIGHSCORE);				

				init();
				QMain.setNextAction(4);				
			}
		}
		else
		{
			if (keyHit) 
			{
				keyHit = false;
	            sprites.hit();
			}
		}
		// Reached on every tick that is not paused, including the tick that just handled game
		// over.
		sprites.tick();
	}

	/**
	 * Chooses the heading by exact equality: the top text if the score equals record 0, the high
	 * text if it equals any record from 1 to NUM_RECORDS-1, and the normal text otherwise.
	 */
	private void enableShowScore(int score)
	{
		bShowScore=true;
        l3=QRes.getText("hs_continue");
		l2=" "+score/10+"."+score%10+" ";
		l1=QRes.getText("dsp_score_norm");
        if (score==QScore.getScore(0))
        {
		  l1=QRes.getText("dsp_score_top");
        }
        else
        {
            int i;
            for (i=1;i<QScore.NUM_RECORDS;i++)
            {
                if (score==QScore.getScore(i))
                {
		              l1=QRes.getText("dsp_score_high");
                      break;
                }
            }
        }
	}
}
