/*
 * Moves and draws the flying penguin: hit launches it from one of 16 positions with a speed set by
 * the hit index and QSprites.sRotIdx, and tick then steps the motion each frame, clamps it between
 * the walls, bounces it off sealions whose heights come from SSeal.linit and SSeal.rinit, and ends
 * the round on the ground. tick also publishes sPinguPY and sPinguOffset in QSprites, which the
 * wall, seal and yeti sprites read to scroll, and picks one of 16 direction frames. While a new
 * best height is shown, tick freezes the motion for 40 ticks.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SPingu extends QSprite
{
  /**
   * Set false by the constructor if any direction frame or the highscore banner image fails to
   * load.
   */
  public boolean ok = true;
  
  private static final int ANCHOR_IMG = Graphics.VCENTER|Graphics.HCENTER;
  private static final int ANCHOR_TOP_STRING = Graphics.TOP|Graphics.HCENTER;
  
  /**
   * Direction frames, as tick picks them: 0 points up, 4 right, 8 down, 12 left.
   */
  private Image[] fr = new Image[16];
  private Image frhs;
  private int frAct;
  private int hitpos;
  private int fa;
  private int idx;
  /**
   * Ticks left to show the highscore banner; while above zero, tick returns before moving the
   * penguin.
   */
  private int hsDelay;
  /**
   * Set once the current apex has been scored, so a flight scores only once unless it climbs past
   * the stored best.
   */
  private boolean hsDone;
  private int hsx;
  private int hsw = 0, hsw2 = 0, hsh = 0;
  
  /**
   * Best score over all flights, in tenths of the height unit; static, but each new SPingu resets
   * it to 0.
   */
  private static int hsScore;
  private String actScoreStr;
  
  // start speed per hit position
  private static short xspeed [] = { -80, -80, -60, -30, -5, 0, 5, 20, 40, 60, 100, 50, 30, 10, -20, -30 };
  private static short yspeed [] = {  20, -20, -40, -70, -95, -100, -95, -80, -60, -40, 0, 50, 70, 90, 80, 70 };

  // start offset per hit position
  private static int xinit [] = { -460, -601, -650, -601, -460, -249, 0, 249, 460, 601, 650, 601, 460, 249, 0, -249 };
  private static int yinit [] = {  460, 249, 0, -249, -460, -601, -650, -601, -460, -249, 0, 249, 460, 601, 650, 601 };
  
  public SPingu()
  {
    for(int i=0; i<16; i++)
    {
      fr[i] = QRes.getImage("/p" + i + ".png");
      if(fr[i]==null)
        ok = false;
    }
    
    if(ok == true)
    {
      //-- init highscore img
      
      frhs = QRes.getImage("/t.png");
      if(frhs == null)
        ok = false;
      else
      {
        hsw = frhs.getWidth();
        hsw2 = hsw/2;
        hsh = frhs.getHeight();
      }
    }
    
    hsScore = 0;
    init();
  }

  public void init()
  {
    spriteInit();
    hitpos = 0;
    frAct = 0;
    // -100 is the ground line, since tick treats py > -100 as landing.
    QSprites.sPinguPY = -100;
    
    hsDelay = 0;
    hsDone = false;
    actScoreStr = "0.0";
  }

  public void draw()
  {
    if (QSprites.sState==QSprites.STATE_FLY)
    {
      // Above MCAM_EDGE the penguin stays at screen row CAM_EDGE and the scene scrolls by
      // sPinguOffset instead; lower down it is drawn at its own height.
      if (py<QSprites.MCAM_EDGE)
      {
        if (hsDelay>0)
        {
          QCanvas.GC.setColor(0xFF8000);
          
          // score
          QCanvas.GC.drawImage(frhs, hsx, QSprites.TOP_PIX_EDGE, Graphics.TOP|Graphics.LEFT);
          // sScore is in tenths, so 1234 shows as 123.4.
          QCanvas.GC.drawString("" + (QSprites.sScore/10) + "." + (QSprites.sScore%10), hsx + hsw2, QSprites.TOP_STR_EDGE, ANCHOR_TOP_STRING);
          
          QCanvas.GC.setColor(0);
        }
        // move up
        QCanvas.GC.drawImage(fr[frAct], QSprites.WALL_BOUNCE_EDGE + px/QSprites.M2S, QSprites.CAM_EDGE, ANCHOR_IMG);
      }
      else
        QCanvas.GC.drawImage(fr[frAct], QSprites.WALL_BOUNCE_EDGE+px/QSprites.M2S, QSprites.SCREEN_HEIGHT+py/QSprites.M2S, ANCHOR_IMG); // dive
    }
    
    // The height text is drawn in every state, not only in flight.
    QCanvas.GC.drawString(actScoreStr, 0, QSprites.SCREEN_HEIGHT, Graphics.BOTTOM|Graphics.LEFT);
  }

  public void hit(long pos)
  {
    // pos must be 0..15, since it indexes the 16-entry speed and offset tables.
    hitpos = (int)pos;

    //-- gravity
    ay = 5280;
    
    // Example: hitpos 5 with sRotIdx -9 gives vx = 0 - 10800 = -10800 and vy = -500000 + 3*1200 =
    // -496400; the rotation is divided by 3 before scaling, so a magnitude below 3 adds nothing to
    // vy.
    vx = xspeed[hitpos]*5000 + QSprites.sRotIdx * 1200;
    vy = yspeed[hitpos]*5000;
    
    if (QSprites.sRotIdx<0)
      vy += (QSprites.sRotIdx*-1)/3*1200;
    else
      vy += (QSprites.sRotIdx)/3*1200;
    
    // 2000 is midway between the wall clamps 0 and 4000 that tick applies.
    px = 2000 + xinit[hitpos];
    py = -1274 + yinit[hitpos];
    parked = false;

    // sound
    QSprites.snd.playSound_Weee();
  }

  public void tick()
  {
    if(py < QSprites.MCAM_EDGE)
    {
      // The height keeps one decimal: py = -12345 gives 123 and 1234 % 10 = 4, so "123.4".
      if (-py/100 < 900)
        actScoreStr = "" + (-py/100) + "." + ((-py/10)%10);
      else
        actScoreStr = "0.0";
    }
    
    // The apex test takes vy between -5280 and 0, a window the size of the gravity ay that hit
    // sets.
    if(py < QSprites.MCAM_EDGE && vy <= 0 && vy >= -5280 && parked == false)
    {
      if(hsScore < -py/10 ) // new hs
        hsDone = false;

      if(hsDone == false)
      {
        hsDone = true;
        // Example: py = -12345 scores 1234, shown as 123.4.
        QSprites.sScore = -py/10; // convert py to score
        if(hsScore < QSprites.sScore) // raise highscore
        {
          hsScore = QSprites.sScore;
          hsDelay = 40;
          
          // The banner is centred on the penguin's screen x, then clamped to lie fully on screen.
          hsx = QSprites.WALL_BOUNCE_EDGE + px/QSprites.M2S - hsw2;
          if(hsx < 0)
            hsx = 0;
          else if(hsx > (QSprites.SCREEN_WIDTH-hsw))
            hsx = QSprites.SCREEN_WIDTH-hsw;
          
          QSprites.snd.playSound_Photo();
        }
      }
    }
    
    if(hsDelay > 0) // pause while the highscore is shown
    {
      hsDelay--;
      return;
    }
    
    accelerate(1/*tick*/);
    move(1/*tick*/);

    // The flying height and the camera offset that the scene and the sealions draw with.
    if(parked == false)
    {
      QSprites.sPinguPY = py;
      // The offset is 0 until the penguin rises above MCAM_EDGE, then grows by one pixel per M2S
      // units of climb.
      QSprites.sPinguOffset = (py < QSprites.MCAM_EDGE) ? (QSprites.MCAM_EDGE - py)/QSprites.M2S : 0;
    }
	
    //-- boundaries
    if(px<0)
      px = 0;
    
    // The bounce checks below rely on these clamps leaving px exactly 0 or 4000 at a wall.
    if(px>4000)
      px = 4000;

    //-- collision
    if(py>-100)
    {
      parked = true;
      // Landing ends the round; parked stops tick from updating the camera values, so sPinguPY
      // stays at the ground line.
      QSprites.sState = QSprites.STATE_GAME_OVER;
      QSprites.sPinguPY = -100;
      QSprites.snd.playSound_Smack();
    }
    else
    {
      // The left sealion zone is the 468 units nearest the left wall; the seal row comes from the
      // height at 6400 units per row, as in SSeal.tick.
      if(px < 0*QSprites.M2S+468) // hit left sealion
      {
        // Example: py = -8000 gives -1, so row 1; linit[1] = -7660, whose hit window -7995..-7325
        // misses -8000.
        idx = py/6400;
        if(idx < 0) // absolute value
          idx *= -1;
        
        if(idx > 19)
          idx = 19;
        
        if(py>=SSeal.linit[idx]-335 && py<=SSeal.linit[idx]+335)
        {
          // The sideways push grows with distance from the wall, capped at 370.
          vx = px;

          if(vx > 370)
            vx = 370;
            
          if(vy > -60000)
          {
            // Example: py = -10000, vy = -20000 gives -1000*(200+2) - 5000 = -207000; with px =
            // 100, vx becomes 100*500 + 20000 = 70000.
            vy = -1000*(200-py/5000) + vy/4;

            vx *= 500;
            vx += 20000;
          }
          else
          {
            // Already rising faster than 60000: add a fixed boost and a smaller sideways push
            // instead.
            vy -= 50000;
            vx *= 200;
            vx += 30000;
          }

          // Higher than 40000 units, every seal hit sets vy to -50000, replacing the value
          // computed above.
          if (py<-5*8000)
            vy = -50000;
          
          QSprites.snd.playSound_BounceL();
        }
        else if(px == 0) // bounce left
        {
          // A wall bounce reverses 80% of the speed, e.g. vx -10000 becomes 8000, and adds 1000
          // downward.
          vx = vx * 8/10;
          vx *= -1; 
          vy += 1000;
        }
      }
      else if(px > 4000-468) // hit right sealion
      {
        idx = py/6400;
        if(idx < 0) // absolute value
          idx *= -1;
        
        if(idx > 19)
          idx = 19;
        
        if(py>=SSeal.rinit[idx]-335 && py<=SSeal.rinit[idx]+335)
        {
          // Mirror of the left sealion: distance is measured from the right wall and vx is negated
          // so the push points left.
          vx = 4000 - px;

          if(vx > 370)
            vx = 370;

          if(vy > -60000)
          {
            vy = -1000*(200-py/5000) + vy/4;
            vx *= 500;
            vx += 20000;
            vx *= -1;
          }
          else
          {
            vy -= 50000;
            vx *= 200;
            vx += 30000;
            vx *= -1;
          }
          
          if (py<-5*8000)
            vy = -50000;
          
          QSprites.snd.playSound_BounceR();
        }
        else if(px == 4000) // bounce right
        {
          vx = vx * 8/10;
          vx *= -1; 
          vy += 1000;
        }
      }
    }
  
    // The cases with vy or vx at zero pick the axis frames directly, which also keeps the division
    // below from dividing by zero.
    if(vy==0)
    {
      if(vx<0)
        frAct = 12;
      else
        frAct = 4;
    }
    else if(vx==0)
    {
      if(vy<0)
        frAct = 0;
      else
        frAct = 8;
    }
    else
    {
      // pick the frame from the direction ratio vx/vy (scaled by 100)
      fa = (vx*100)/vy;

      // Example: vx = 300, vy = -100 gives fa = -300, which lies between -502 and -149 in the
      // rightward chain, so frame 3; moving left uses frames 8..15 and 0 with the same bounds.
      if(fa==0)
      {
        if(vy>0)
          frAct = 8;
        else
          frAct = 0;
      }
      else
        if(vx>0)
          if(fa>502)
            frAct = 4;
          else
            if(fa>149)
              frAct = 5;
            else
              if(fa>66)
                frAct = 6;
              else
                if(fa>19)
                  frAct = 7;
                else
                  if(fa>0)
                    frAct = 8;
                  else
                    if(fa>-19)
                      frAct = 0;
                    else
                      if(fa>-66)
                        frAct = 1;
                      else
                        if(fa>-149)
                          frAct = 2;
                        else
                          if(fa>-502)
                            frAct = 3;
                          else
                            frAct = 4;
        else // moving left
          if(fa>502)
            frAct = 12;
          else
            if(fa>149)
              frAct = 13;
            else
              if(fa>66)
                frAct = 14;
              else
                if(fa>19)
                  frAct = 15;
                else
                  if(fa>0)
                    frAct = 0;
                  else
                    if(fa>-19)
                      frAct = 8;
                    else
                      if(fa>-66)
                        frAct = 9;
                      else
                        if(fa>-149)
                          frAct = 10;
                        else
                          if(fa>-502)
                            frAct = 11;
                          else
                            frAct = 12;
    }
  }
}
