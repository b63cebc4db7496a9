/*
 * Loads six AMR clips from resources into byte arrays, wraps each one in a device Sound with gain
 * 90, and offers one play method per clip. Every play method returns at once when useSound is
 * false, otherwise stops all clips and plays its own clip once, so at most one clip sounds at a
 * time. Both bounce clips are read from the same file.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class QSound {
	
	/**
	 * Static, so the flag is shared by every instance and can be switched from anywhere.
	 */
	public static boolean useSound=true;
	public static boolean allowSound=true;	

	private final int mVolume=90;

	private Sound sWeee=null;
	private Sound sSmack=null;
	private Sound sPhoto=null;
    private Sound sBounceL=null;
    private Sound sBounceR=null;
    private Sound sReady=null;

	/**
	 * Filled by loadSound according to its mode; a failed load leaves the array null.
	 */
	private byte[]weee=null;
	private byte[]smack=null;
	private byte[]photo=null;
    private byte[]bouncel=null;
    private byte[]bouncer=null;
    private byte[]ready=null;
	
	QSound()
	{
		// All arrays must be loaded before the Sound objects below are built from them.
		loadSound(1,"weee.amr");
		loadSound(2,"smack.amr");
		loadSound(3,"photo.amr");
		loadSound(4,"bounce.amr");
		loadSound(5,"bounce.amr");
		loadSound(6,"ready.amr");

		sWeee=new Sound(weee,1);
	    sSmack=new Sound(smack,1);
        sPhoto=new Sound(photo,1);
        sBounceL=new Sound(bouncel,1);
        sBounceR=new Sound(bouncer,1);
        sReady = new Sound(ready,1);
	
		sWeee.setGain(mVolume);
    	sSmack.setGain(mVolume);
	    sPhoto.setGain(mVolume);
	    sBounceL.setGain(mVolume);
        sBounceR.setGain(mVolume);
        sReady.setGain(mVolume);
	}

	/**
	 * Copies the resource one byte at a time into a buffer, then stores the bytes in the field
	 * chosen by mode 1 to 6; any other mode stores nothing.
	 */
	private void loadSound(int mode, String filename) 
	{
        InputStream is = null;        
    
        try
		{
            is = getClass().getResourceAsStream(filename);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            int ch;
            while ((ch = is.read()) != -1) {
               bos.write(ch);
            } 

			switch (mode)
			{
                case 1:
                weee= bos.toByteArray();
				break;
                case 2:
                smack= bos.toByteArray();
				break;
                case 3:
                photo= bos.toByteArray();
				break;
                case 4:
                bouncel= bos.toByteArray();
				break;
                case 5:
                bouncer= bos.toByteArray();
				break;
                case 6:
                ready= bos.toByteArray();
				break;

			}

            // The stream is closed only on the success path; an IOException skips the close and
            // leaves the field null.
            if (is!=null) is.close();

        } 
		catch (IOException ioex)
		{
        }
    }

	public void playSound_Weee()
	{
       	if (!useSound) return;

		// Stopping every clip first means a new effect cuts off whatever is playing.
		stopAll();
		
		try
		{
			sWeee.play(1);
		}
		catch (Exception e){}
	}

	public void playSound_Smack()
	{
       	if (!useSound) return;

		stopAll();	
	
		try
		{
	    sSmack.play(1);
		}
		catch (Exception e){}
	}

	public void playSound_Ready()
	{
       	if (!useSound) return;

		stopAll();	
	
		try
		{
	    sReady.play(1);
		}
		catch (Exception e){}
	}

	public void playSound_Photo()
	{
       	if (!useSound) return;

		stopAll();	
	
		try
		{
	    sPhoto.play(1);
		}
		catch (Exception e){}
	}

	public void playSound_BounceL()
	{
       	if (!useSound) return;

		stopAll();
	
		try
		{
	    sBounceL.play(1);
		}
		catch (Exception e){}
	}

	public void playSound_BounceR()
	{
       	if (!useSound) return;

		stopAll();	
	
		try
		{
	    sBounceR.play(1);
		}
		catch (Exception e){}
	}

	/**
	 * Each stop has its own try, so a failure on one clip does not skip the others.
	 */
	public void stopAll()
	{
		try{sWeee.stop();}catch (Exception e){}
		try{sSmack.stop();}catch (Exception e){}
		try{sReady.stop();}catch (Exception e){}
		try{sPhoto.stop();}catch (Exception e){}
		try{sBounceL.stop();}catch (Exception e){}
		try{sBounceR.stop();}catch (Exception e){}
	}
}
