/**
 * Base of a moving sprite. Positions are world units (screen pixels times QSprites.M2S), speeds
 * are thousandths of a unit per tick, and ay is added to vy once a tick.
 */
class QSprite
{
	public int px, py;
	public int vx, vy;
	public int ay;
	public boolean parked;

	/**
	 * At rest and parked at the launch centre, where a tick before the throw does nothing.
	 */
	public void spriteInit()
	{
		px = 2000;
		py = -1274;
		vx = 0;
		vy = 0;
		ay = 0;
		parked = true;
	}

	public void accelerate(int ticks)
	{
		vy += ay * ticks;
	}

	public void move(int ticks)
	{
		px += vx * ticks / 1000;
		py += vy * ticks / 1000;
	}
}
