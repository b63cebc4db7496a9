/**
 * Holds the shared game state in static fields and drives five sprite objects. The constructor
 * loads them all and sets ok only if every one loaded; init, hit, draw and tick do nothing when ok
 * is false. init resets the score and state and starts the idle timer. hit moves the state
 * IDLE→CATCH, SWING_WAIT→SWING and SWING→FLY. tick moves the rotation index, switches IDLE to
 * CATCH after two seconds, and then ticks the yeti, pingu and seal.
 */
class QSprites
{
	public static final int STATE_IDLE = 0;
	public static final int STATE_CATCH = 1;
	public static final int STATE_SWING_WAIT = 2;
	public static final int STATE_SWING = 3;
	public static final int STATE_FLY = 4;
	public static final int STATE_GAME_OVER = 10;
	
	/**
	 * A fixed 176x144 playfield, used for layout whatever the real canvas size.
	 */
	public static final int SCREEN_HEIGHT=144;
	public static final int SCREEN_WIDTH=176;

	public static final int CAM_EDGE=24;
	public static final int CAM_EDGE_OFFSET=120;
	
	public static final int TOP_PIX_EDGE=11;
	public static final int TOP_STR_EDGE=63/2+1;	
	public static final int WALL_BOUNCE_EDGE = TOP_PIX_EDGE;

	public static final int BG_Y=100;

	public static final int YETI_X=58;
	public static final int YETI_Y=65;

    public static final int M2S=26;
	
	private boolean ok=false;

	public static final int MCAM_EDGE=-3120;

	public static int sScore;
	public static int sState;
	public static int sPinguOffset;
	public static int sPinguPY;

	public static int sRotIdx;
	public static int sRotIdxAdd;	
	public static long sRotIdxCount;

	public static int sActYetiDrawn;
	public static int sActYetiDrawn1;

	public static long sHitPoint; //time since SYeti.dt0 when the hit key was pressed

	private long idledelay=0;
	
	private SBg bg;
	private SWall wall;
	private SYeti yeti;
	private SSeal seal;
	private SPingu pingu;
	
	/**
	 * One QSound is created per QSprites and shared through this static field.
	 */
	public static QSound snd=null;

    public QSprites()
	{
		sScore=0;
		sState=STATE_IDLE;
		sPinguOffset=0;
		idledelay=0;
		
	    sRotIdxCount=0;
	    sRotIdx=0;
	    sRotIdxAdd=7;

		sActYetiDrawn=0;
		sActYetiDrawn1=0;
	   
		snd=new QSound();

		wall = new SWall();   	
		bg = new SBg();
		yeti = new SYeti();   	
		pingu = new SPingu();
		seal = new SSeal();
		
		if (bg.ok && wall.ok && yeti.ok && seal.ok && pingu.ok)
			ok=true;

		init();
    }

	public void init()
	{
		if (!ok) return;
		
		snd.stopAll();
		
		sScore=0;
		sState=STATE_IDLE;
		sPinguOffset=0;
		
		wall.init();
		bg.init();
		yeti.init();
		seal.init();
		pingu.init();

		idledelay=System.currentTimeMillis();
	}

	public void hit()
	{
		if (!ok) return;
		
		switch (sState)
		{
			// In CATCH, FLY and GAME_OVER a hit has no effect.
			case STATE_IDLE: //yeti
				sState=STATE_CATCH;
				snd.playSound_Smack();
				break;
			case STATE_SWING_WAIT: //pingu
				sState=STATE_SWING;
				break;
			case STATE_SWING: //pingu
				// Folds the press time into a range that depends on the frame: frame 6 gives 0..2,
				// 7 gives 3..5, 8 gives 6..7, 9 gives 8..11 and 10 gives 12..15. For example,
				// frame 8 at 1235 ms gives 1235%2+6 = 7. Any other frame passes the raw time on.
				if (sActYetiDrawn1==6)
				{
					sHitPoint%=3;		
				}
				else
				if (sActYetiDrawn1==7)
				{
					sHitPoint%=3;		
					sHitPoint+=3;		
				}
				else
				if (sActYetiDrawn1==8)
				{
					sHitPoint%=2;
					sHitPoint+=6;		
				}
				else
				if (sActYetiDrawn1==9)
				{
					sHitPoint%=4;
					sHitPoint+=8;		
				}
				else
				if (sActYetiDrawn1==10)
				{
					sHitPoint%=4;
					sHitPoint+=12;		
				}

				pingu.hit(sHitPoint);
				
				sState=STATE_FLY;
				break;
		}
	}
	
	public void draw()
	{			
		if (!ok) return;

		// Drawn back to front, so later sprites cover earlier ones.
		wall.draw();
		seal.draw();
		bg.draw();
		yeti.draw();
	    pingu.draw();
	}

	public void tick()
	{
		if (!ok) return;
		
		// The index climbs by 7 per tick up to 360, then falls by 7 down to -360. Example: 357+7 =
		// 364 is clamped to 360 and the step becomes -7. At the lower bound a counter cycles 0..6
		// and is added, shifting the next sweep by up to 6.
		sRotIdx+=sRotIdxAdd;
		if (sRotIdx>360)
		{
			sRotIdx=360;
			sRotIdxAdd=-7;			
		}
		if (sRotIdx<-360)
		{
			sRotIdx=-360;
			sRotIdxAdd=7;	
			sRotIdxCount++;	
			if (sRotIdxCount>6) sRotIdxCount=0;
			sRotIdx+=sRotIdxCount;
		}
	
		// If no key starts the catch within 2000 ms of init, it starts on its own.
		if (sState==STATE_IDLE && System.currentTimeMillis()-idledelay>2000) 
		{
			sState=STATE_CATCH;			
			snd.playSound_Smack();
		}

		yeti.tick();
	    pingu.tick();
        seal.tick();	
	}		
}
