/*
 * Animates the yeti by QSprites.sState: frame 0 at rest, frames 1..5 while catching, after which
 * it moves the game to STATE_SWING_WAIT, and a loop of frames 6..10 while swinging. draw also
 * reports the drawn frame and time through QSprites.sActYetiDrawn and dt0, and draws two lines
 * whose tilt follows QSprites.sRotIdx.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SYeti
{
  public static long dt0 = 0;
  public boolean ok = true;
  
  private static final int ANCHOR_IMG = Graphics.TOP|Graphics.LEFT;
  private static final int DELAY_CATCH=4;
  private static final int DELAY_SWING=2;
  
  private Image[] fr = new Image[11];
  private int frAct;
  private int delay;

  public SYeti()
  {
    for(int i=0; i<11; i++)
    {
      fr[i] = QRes.getImage("/y" + i + ".png");
      if(fr[i]==null)
        ok = false;
      
    }
    init();
  }

  public void init()
  {
    frAct = 0;
    delay = 0;
    dt0 = 0;
  }

  public void draw()
  {
    QCanvas.GC.drawImage(fr[frAct], QSprites.YETI_X, QSprites.YETI_Y + QSprites.sPinguOffset, ANCHOR_IMG);
    QSprites.sActYetiDrawn = frAct;
    dt0 = System.currentTimeMillis();
    
    // draw the two lines with the proper length
    QCanvas.GC.setColor(0xFF5050);
    
    // Example: sRotIdx 0 gives 360/72 = 5, so both ends sit 5 pixels above the bottom and the line
    // is flat; sRotIdx 360 gives 10, lifting the right end 10 pixels above the left. The second
    // line lies one pixel lower.
    QCanvas.GC.drawLine(156, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(10-(QSprites.sRotIdx+360)/72), 171, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(0+(QSprites.sRotIdx+360)/72));
    QCanvas.GC.drawLine(156, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(9-(QSprites.sRotIdx+360)/72), 171, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset+1-(0+(QSprites.sRotIdx+360)/72));
    QCanvas.GC.setColor(0);
  }

  public void tick()
  {
    if(QSprites.sState==QSprites.STATE_IDLE || QSprites.sState==QSprites.STATE_FLY || QSprites.sState==QSprites.STATE_GAME_OVER)
    {
      frAct = 0;
    }
    else if(QSprites.sState==QSprites.STATE_CATCH) // catching
    {
      // delay cycles 0..4 and the frame steps only when it reaches 4, so each catch frame lasts
      // five ticks; the swing counter cycles 0..2, three ticks a frame.
      if(delay<DELAY_CATCH)
        delay++;
      else
        delay = 0;
      
      if(frAct<5)
      {
        if(delay==DELAY_CATCH)
          frAct++;
      }
      else
      {
        // After catch frames 0..5 it switches to STATE_SWING_WAIT, which holds frame 5 because that
        // state is not handled here.
        QSprites.sState = QSprites.STATE_SWING_WAIT;
        QSprites.snd.playSound_Ready();
        delay = 0;
      }
    }
    else if(QSprites.sState==QSprites.STATE_SWING) // swinging
    {
      if(delay<DELAY_SWING)
        delay++;
      else
        delay = 0;
      
      if(frAct<10)
      {
        if(delay==DELAY_SWING)
          frAct++;
      }
      else
        frAct = 6;
    }
  }
}
