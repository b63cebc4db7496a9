/*
 * Draws a two-frame animated background at BG_Y, shifted by sPinguOffset, choosing the frame from
 * a counter that draw advances.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SBg
{
	public boolean ok=false;
	
	private static final int ANCHOR_IMG=Graphics.TOP | Graphics.LEFT;	
	private static final int DELAY_MAX=16;
	private static final int DELAY_SWITCH=8;

	private Image[] fr=new Image[2];

	private int delay;

	public SBg()
	{
		fr[0]=QRes.getImage("/w0.png");	
		fr[1]=QRes.getImage("/w1.png");	
		
		// ok stays false unless both frames load.
		if ((fr[0]!=null) && (fr[1]!=null)) ok=true;
	}

	public void init()
	{
		delay=0;	
	}


	public void draw()
	{
		// The counter cycles through 0..16. Frame 0 is shown for values 0..7 and frame 1 for
		// 8..16, so the speed follows the rate of paint calls.
		if (delay<DELAY_MAX)
			delay++;
		else
			delay=0;
	
		if (delay<DELAY_SWITCH)
		{
			QCanvas.GC.drawImage(fr[0],0,QSprites.BG_Y+QSprites.sPinguOffset,SBg.ANCHOR_IMG);        	
		}
		else
		{					
			QCanvas.GC.drawImage(fr[1],0,QSprites.BG_Y+QSprites.sPinguOffset,SBg.ANCHOR_IMG);        	
		}
	}
}
