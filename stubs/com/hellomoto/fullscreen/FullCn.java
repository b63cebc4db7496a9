// Stand-in for the phone maker's full-screen canvas, which no registry serves. The screens put
// their commands on it, so the soft keys must still carry them: MicroEmulator's full-screen mode
// (setFullScreenMode(true)) hands the soft keys to keyPressed instead, so this stays a plain MIDP
// Canvas.
package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

public abstract class FullCn extends Canvas
{
}
