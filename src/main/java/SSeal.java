/*
 * Places and animates the sealions on both walls. linit and rinit give each of 20 seal rows a
 * height, spaced 6400 units, with right seals 2800 units above the left ones; SPingu.tick reads
 * the same tables for collisions. tick finds the row from QSprites.sPinguPY, positions that row's
 * left and right seals plus the next left and previous right seal, and picks each one's frame.
 * draw then paints the four, so tick must run before draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SSeal
{
  public boolean ok = false;
  
  public static int linit [] = { -1260, -1260-6400, -1260-6400*2, -1260-6400*3, -1260-6400*4, -1260-6400*5, -1260-6400*6, -1260-6400*7, -1260-6400*8, -1260-6400*9, -1260-6400*10, -1260-6400*11, -1260-6400*12, -1260-6400*13, -1260-6400*14, -1260-6400*15, -1260-6400*16, -1260-6400*17, -1260-6400*18, -1260-6400*19 };
  public static int rinit [] = { -1260-2800, -1260-6400-2800, -1260-6400*2-2800, -1260-6400*3-2800, -1260-6400*4-2800, -1260-6400*5-2800, -1260-6400*6-2800, -1260-6400*7-2800, -1260-6400*8-2800, -1260-6400*9-2800, -1260-6400*10-2800, -1260-6400*11-2800, -1260-6400*12-2800, -1260-6400*13-2800, -1260-6400*14-2800, -1260-6400*15-2800, -1260-6400*16-2800, -1260-6400*17-2800, -1260-6400*18-2800, -1260-6400*19-2800 };
  
  private static final int ANCHOR_IMG = Graphics.TOP|Graphics.LEFT;
  
  private Image[] frl = new Image[3];
  private Image[] frr = new Image[3];
  private int frActl0, frActl1;
  private int frActr0, frActr1;
  /**
   * srx keeps the right seals xoffset from the right edge; sh is half the image height, used to
   * centre a seal on its height.
   */
  private int srx = 0, sh = 0;
  private int idx, ply0, pry0, ply1, pry1;
  private final int xoffset = 4;

  public SSeal()
  {
    frl[0] = QRes.getImage("/sl0.png");
    frl[1] = QRes.getImage("/sl1.png");
    frl[2] = QRes.getImage("/sl2.png");
    frr[0] = QRes.getImage("/sr0.png");
    frr[1] = QRes.getImage("/sr1.png");
    frr[2] = QRes.getImage("/sr2.png");
    if(frl[0]==null||frl[1]==null||frl[2]==null||frr[0]==null||frr[1]==null||frr[2]==null)
      ok = false;
    else
    {
      ok = true;
      srx = QSprites.SCREEN_WIDTH-frr[0].getWidth()-xoffset;
      sh = frr[0].getHeight()/2;
    }
  }

  public void init()
  {
    idx = 0;
    frActl0 = 1;
    frActr0 = 1;
    frActl1 = 1;
    frActr1 = 1;
  }

  public void draw()
  {
    QCanvas.GC.drawImage(frl[frActl0], xoffset, ply0, ANCHOR_IMG);
    QCanvas.GC.drawImage(frr[frActr0], srx, pry0, ANCHOR_IMG);
    QCanvas.GC.drawImage(frl[frActl1], xoffset, ply1, ANCHOR_IMG);
    QCanvas.GC.drawImage(frr[frActr1], srx, pry1, ANCHOR_IMG);
  }

  public void tick()
  {
    // Example: sPinguPY = -8000 gives row 1; the next left seal is row 2 and the previous right
    // seal row 0.
    idx = QSprites.sPinguPY/6400;
    
    if(idx < 0) // absolute value
      idx *= -1;
    
    if(idx > 19)
      idx = 19;
    
    // Screen y: the seal height converted by M2S, moved down by the camera offset and lifted by sh
    // to centre the image.
    pry0 = QSprites.sPinguOffset+QSprites.SCREEN_HEIGHT +rinit[idx]/QSprites.M2S -sh;
    ply0 = QSprites.sPinguOffset+QSprites.SCREEN_HEIGHT +linit[idx]/QSprites.M2S -sh;
    
    // Frame 2 while the penguin is above the ±335 hit window, 1 inside it, 0 below.
    if(QSprites.sPinguPY < linit[idx]-335)
      frActl0 = 2;
    else if(QSprites.sPinguPY >= linit[idx]-335 && QSprites.sPinguPY <= linit[idx]+335)
      frActl0 = 1;
    else
      frActl0 = 0;
	  
    if(QSprites.sPinguPY < rinit[idx]-335)
      frActr0 = 2;
    else if(QSprites.sPinguPY >= rinit[idx]-335 && QSprites.sPinguPY <= rinit[idx]+335)
      frActr0 = 1;
    else
      frActr0 = 0;
    
    //-- next left seal
    idx++;
    if(idx <= 19)
    {
      ply1 = QSprites.sPinguOffset+QSprites.SCREEN_HEIGHT +linit[idx]/QSprites.M2S -sh;
      
      if(QSprites.sPinguPY < linit[idx]-335)
        frActl1 = 2;
      else if(QSprites.sPinguPY >= linit[idx]-335 && QSprites.sPinguPY <= linit[idx]+335)
        frActl1 = 1;
      else
        frActl1 = 0;
    }
    else
    {
      // At the top row there is no next seal, so the second left seal repeats the first.
      ply1 = ply0;
      frActl1 = frActl0;
    }
    
    //-- previous right seal
    idx -= 2;
    if(idx >= 0)
    {
      pry1 = QSprites.sPinguOffset+QSprites.SCREEN_HEIGHT +rinit[idx]/QSprites.M2S -sh;
      
      if(QSprites.sPinguPY < rinit[idx]-335)
        frActr1 = 2;
      else if(QSprites.sPinguPY >= rinit[idx]-335 && QSprites.sPinguPY <= rinit[idx]+335)
        frActr1 = 1;
      else
        frActr1 = 0;
    }
    else
    {
      // At row 0 there is no previous seal, so the second right seal repeats the first.
      pry1 = pry0;
      frActr1 = frActr0;
    }
  }
}
