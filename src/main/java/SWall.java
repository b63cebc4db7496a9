/*
 * Fills the sky colour, then stacks two copies of the wall image on each side, shifted by
 * QSprites.sPinguOffset modulo the screen height so the walls scroll as the penguin climbs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SWall
{
  public boolean ok = false;
  
  private static final int ANCHOR_IMG = Graphics.TOP|Graphics.LEFT;

  private Image fr;
  private int wrx = 0, wry = 0;
  private int dwy = 0;
  private int wh = 0;
  
  public SWall()
  {
    fr = QRes.getImage("/wall.png");
    
    if(fr==null)
      ok = false;
    else
    {
      ok = true;
      wrx = QSprites.SCREEN_WIDTH-fr.getWidth();
      // Lifts the right wall by the image's excess over the screen height.
      wry = fr.getHeight()-QSprites.SCREEN_HEIGHT;
      wh = fr.getHeight();
    }
  }

  public void init()
  {
    dwy = 0;
  }

  public void draw()
  {
    QCanvas.GC.setColor(0x859EF3);
    QCanvas.GC.fillRect(0, 0, QCanvas.IMAGE_WIDTH, QCanvas.IMAGE_HEIGHT);
    
    QCanvas.GC.setColor(0);
    
    //-- p wall
    dwy = QSprites.sPinguOffset%QSprites.SCREEN_HEIGHT;
    QCanvas.GC.drawImage(fr, 0, dwy-wh, ANCHOR_IMG);
    QCanvas.GC.drawImage(fr, 0, dwy, ANCHOR_IMG);
    QCanvas.GC.drawImage(fr, wrx, dwy-wh-wry, ANCHOR_IMG);
    QCanvas.GC.drawImage(fr, wrx, dwy-wry, ANCHOR_IMG);
  }
}
