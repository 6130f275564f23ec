/*
 * Drives instrumented alarms from acquisition FIFO output: each dataChanged merges the saturation
 * values found in every shot, then updates the state and sound of the alarms of the first source.
 * setSource must come before init, which loads the alarm sound and clears every alarm. The loaded
 * clip and stream are static, so every instance shares one sound, and close() releases it for all
 * of them.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.configurationdecontrole.AlarmeInstrumented;

import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Gère le fonctionnement des alarmes instrumentées
 *
 */
public class AlarmInstrumentedManager implements AssynchronousDisplay
{
   /**
    * Only source[0] is used by dataChanged and hasAlarmInstrumented, while init resets the alarms
    * of every source.
    */
   AlarmesEx source[];
   Controle controle = null;
   
   boolean enAcquisition=false;
   
   //Lecture audio    

   private static Clip clip;    
   private AudioFormat format;
   /**
    * Kept open with the clip, so that close() can release both.
    */
   private static AudioInputStream lecteurAudio;
   
   
   
   public void dataChanged(FifoOutDesc outDesc)
   {
	   
	   if(source == null)
		   return;

      if(outDesc.fifoDataDesc == null)
         return;
      
      // Set as soon as any alarm has no sound output, which silences the sound for all alarms;
      // with one silent alarm out of two, nothing plays.
      boolean mute = false;
      
      // Saturation values from all shots are ORed together, so one saturated shot is enough.
      short saturation = 0;
      
      for(int numTir=0;numTir<outDesc.fifoDataDesc.length;numTir++)
      {
      	DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[0];
      	DataDesc[] tabDD = outDesc.fifoDataDesc[numTir].datasDesc;
      	
      
      	int nbDatas = tabDD.length;
         
      	short[] sat = new short[1];
     
      	for(int numData = 0; numData < nbDatas; numData++)
      	{
            dd = tabDD[numData];
            // donnee de saturation
            if(dd.dataType == 48)
            {
            	// Only the first descriptor of this type in each shot is read; its value goes into
            	// sat[0].
            	ByteBufferUtil.get( sat, 0, 1, outDesc.fifoData.buff, dd.offset);
            	saturation |= sat[0];
            	break;
            }
      	}
      }
     
	   try {
			AlarmeInstrumented[] tabAl = source[0].getAlarmeInstrumenteds(); 
			
			if( tabAl == null  )
				return;
		   
			for(int i=0; i < tabAl.length; i++)
			{
				AlarmeInstrumentedEx alarm = (AlarmeInstrumentedEx)tabAl[i];
				
				if(alarm.getSortieSonore()==false)
					mute = true;
				
				// The alarms are raised only when the merged value is exactly 1, whereas the sound
				// below plays for any non-zero value; with a merged value of 3, the sound plays
				// but no timer restarts.
				if(saturation == 1)
				{
					alarm.setEtatCourant(true);
					
					if(alarm.getSortieSonore())
						alarm.setEtatSortieSon(true);
					else
						alarm.setEtatSortieSon(false);
					
					alarm.start();
				}
				else
				{
					//On compare la durée avec les paramètres
					double duree = alarm.getDuration();
					// Durations are in milliseconds, so the display and sound durations are
					// multiplied by 1000: with a display duration of 2, the LED goes off once more
					// than 2000 ms have passed since start().
					if(duree > (alarm.getDureeVisu()*1000))
						alarm.setEtatCourant(false);
					if(duree > (alarm.getDureeSon()*1000))
						alarm.setEtatSortieSon(false);
					
				}
			}
			
			// The clip is started or stopped on every FIFO update.
			sortieSon((saturation!=0) & (!mute));
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
   }
   
   
   
	public void draw() {
	}

	public void setSource(AlarmesEx[] s)
	{		
		source=s;
	}
	
	public boolean hasAlarmInstrumented()
	{
		if(source!=null)
			if(source[0].getAlarmeInstrumentedsLength() > 0)
			{
				return true;
			}
		return false;
	}
	
	/**
	 * @param acqui : l'acquisition est-elle en cours?
	 */
	public void setAcquisition(boolean acqui)
	{
		enAcquisition = acqui;
	}

	/**
	 * @param controle : controle sur lequel est connecté l'alarme
	 */
	public void init(Controle controle)
	{
	   	
		// Without a source there is nothing to reset and no sound is loaded, so setSource must be
		// called first.
		if(source == null)
			return;
		
		this.controle = controle;
		
		// If the file is missing, initialise returns before close(), so any clip loaded before is
		// kept.
		initialise(new File(ApplicationServeur.getAppliConstDir()+"/Alarm.wav"));
	      
		try
		{
			for(int numSource=0; numSource<source.length;numSource++)
			{
				AlarmeInstrumented[] tabAl = source[numSource].getAlarmeInstrumenteds(); 
				
				if( tabAl == null  )
					continue;
				
		    	for(int i=0; i < tabAl.length; i++)
		    	{
		    		tabAl[i].setEtatCourant(false);
		    		tabAl[i].setEtatSortieSon(false);
                            
		    	}
			}
	    	        
        } catch (PropertyVetoException pve) {
           new AppliException(pve).process();
        }

	}
	
	//Sortie son
	public void sortieSon(boolean jouer)
	{
		if ( jouer )
		{						
			// The clip restarts from its first frame only when it is not already playing, so
			// repeated saturated updates do not cut it off.
			if(clip != null && !clip.isActive())
			{
				clip.setFramePosition(0);
				clip.start();
			}							
		}
		else
		{
			if(clip != null && clip.isActive())
				clip.stop();
		}					
	}

	private void initialise(File fichier)
	{
		try
		{			
			// Every loading error is swallowed, so the clip may stay null; sortieSon then does
			// nothing.
			if (!fichier.exists()) 
				return;
			
			close();

			lecteurAudio = AudioSystem.getAudioInputStream(fichier);			
			format = lecteurAudio.getFormat();
						
			// Mu-law and A-law data are turned into signed big-endian PCM with double the sample
			// and frame sizes, for example 8-bit samples become 16-bit.
			if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) 
			{
				AudioFormat tmp = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(),
												  format.getSampleSizeInBits() * 2, format.getChannels(),
												  format.getFrameSize() * 2, format.getFrameRate(), true);
				lecteurAudio = AudioSystem.getAudioInputStream(tmp, lecteurAudio);
				format = tmp;
			}
			DataLine.Info info = new DataLine.Info(Clip.class, lecteurAudio.getFormat(),	
				(int)lecteurAudio.getFrameLength() * format.getFrameSize());
			if(clip != null)
				clip.close();
			clip = (Clip) AudioSystem.getLine(info);
			clip.open(lecteurAudio);
			
		} catch (UnsupportedAudioFileException exUAFE) {}
		 catch (IOException exIOE)  {} 
		 catch ( Exception e ) {}
	}

	/**
	 * Static because the clip and stream are shared by every instance.
	 */
	public static void close() throws IOException 
	{
		if (clip != null)
			clip.close();
		if (lecteurAudio != null)
			lecteurAudio.close();
		clip = null;
	    lecteurAudio = null;
	}

}
