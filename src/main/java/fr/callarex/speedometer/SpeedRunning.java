package fr.callarex.speedometer;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * Computes the encoder speed in two ways: polling every 100 ms, or from the FIFO samples given to
 * dataChanged. Once a FIFO timestamp has been seen, polling stops writing.
 */
public class SpeedRunning implements AssynchronousDisplay {
	
	private SpeedDatas datas = null;
	private boolean isRunning = false;
	
	public SpeedRunning(SpeedDatas datas) {
		this.datas = datas;
	}

	public void start() {
		isRunning = true;
		startThreadSpeed();
	}
	
	/**
	 * Clearing timerCoderAvailable lets the polling path work again on the next start.
	 */
	public void stop() {
		isRunning = false;
		datas.setCurrentSpeed(0);
		timerCoderAvailable = false;
	}
	
	/**
	 * The loop exits at most one cycle after stop(), then resets the speed to 0 so the panel does
	 * not keep the last value.
	 */
	private void startThreadSpeed() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while(isRunning) {
					try {
						Thread.sleep(100);
					} catch(Exception e) {}
					updateSpeedOMeter();
				}
				datas.setCurrentSpeed(0);
			}
		});
		t.start();
	}

	private void updateSpeedOMeter() {
		try {
			// The FIFO path has priority: while it provides timestamps this method does nothing.
			if (timerCoderAvailable) return;
			
			double coeff = datas.getCoeffCoder(); // recup le coeff coder
			double speedMin = datas.getSpeedMin(); 
			double speedMax = datas.getSpeedMax();
			// Settings number the coder from 1 and the driver reads from 0, so coder 1 is index 0.
			int numCoder = datas.getNumCoder() - 1; // recup du numero du coder (index a partir de 0)
			
			double currentSpeedTmp = 0;
			
			// init de la lecture de la position du codeur (car attente de 50ms avant de relire la pos)
			GenericNativeDevice dll = (GenericNativeDevice)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
			// Converts timer ticks to seconds: with a resolution of 1000 ticks per second, one
			// tick is 0.001 s.
			double resolTime = 1d / ((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getTimeResolution(); // resol des timers
			
			double posA = dll.readCodeurDuringAcqui(numCoder) * coeff; // recup de la position courante du codeur (avec le coeff du codeur)
			double timeA = dll.readCodeurTimeDuringAcqui() * resolTime; // recup du temps associe a la position lue (avec resol des timers)
		
			// attente de 50ms
			try { Thread.sleep(50); } catch (InterruptedException e) { e.printStackTrace(); }
			
			// 2eme valeur
			double posB = dll.readCodeurDuringAcqui(numCoder) * coeff; // recup de la position courante du codeur (avec le coeff du codeur)
			double timeB = dll.readCodeurTimeDuringAcqui() * resolTime; // recup du temps associe a la position lue (avec resol des timers)
		
			// calcul de la vitesse instantanee
			if (timeB - timeA != 0) {
				// Example: positions 10.0 then 12.5 read 0.05 s apart give 2.5 / 0.05 = 50 units
				// per second. abs() keeps the speed positive in either direction.
				currentSpeedTmp = Math.abs(posB - posA) / (timeB - timeA);
			} else {
				// Equal timestamps would divide by zero, so the previous speed is kept.
				currentSpeedTmp = datas.getCurrentSpeed();
			}
			
			// si la vitesse calculee est inferieur a la vitesse mini, on fixe cette derniere a la vitesse min (donc a zero si on veut)
			if (currentSpeedTmp < speedMin) {
				currentSpeedTmp = speedMin;
			}
			
			// gestion de la vitesse: 1 chiffre apres la virgule pas de surcote
			currentSpeedTmp = Math.floor(currentSpeedTmp * 10.0) / 10.0;
			
			// Checked again because dataChanged may have taken over during the 50 ms wait; this
			// keeps a polled value from overwriting a FIFO one.
			if (timerCoderAvailable) return;
			datas.setCurrentSpeed(currentSpeedTmp);
			
		} catch (MultiMs8Exception e) {
			e.printStackTrace();
		}
	}
	
	private final float[] tabCarto = new float[2];
	private final float[] tabF_codeurTime = new float[1];
	/**
	 * Volatile because dataChanged and the polling thread set and read it from different threads.
	 */
	private volatile boolean timerCoderAvailable = false;
	/**
	 * NaN means no sample yet, so the first dataChanged call only primes these values.
	 */
	private double coder = Double.NaN;
	private double time = Double.NaN;
	
	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		// The previous sample is kept before reading, so the speed is taken between two successive
		// FIFO deliveries.
		double coderPrevious = coder;
		double timePrevious = time;
		ByteBufferUtil.get(tabCarto,                                 0,
        		           2,
        		           outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int)outDesc.offsetDesc[0]+ 20));
		
        coder=(double)tabCarto[0];
        
        int numCodeurTime = 0;      
        numCodeurTime = outDesc.getIndiceFirstData(0, 2);
		 // A negative index means this delivery has no coder time. The old time and position are
		 // then kept, so the next speed uses a position and time from the same sample.
		 if (numCodeurTime >= 0) {
			timerCoderAvailable = true;
			DataDesc dd = outDesc.fifoDataDesc[0].datasDesc[numCodeurTime];
			ByteBufferUtil.get(tabF_codeurTime, 0, tabF_codeurTime.length, outDesc.fifoData.buff, dd.offset);
			time = (tabF_codeurTime[0]);
		 } else {
			coder = coderPrevious;
		 }
		 
		if (Double.isNaN(coderPrevious) || Double.isNaN(timePrevious)) {
			return;
		}
		
		if (Double.isNaN(coder) || Double.isNaN(time)) {
			return;
		}
        
		double currentSpeedTmp = 0;
		// calcul de la vitesse instantanee
		if (time - timePrevious != 0) {
			// Same formula as the polling path, with the FIFO time used directly, without a
			// resolution factor.
			currentSpeedTmp = Math.abs(coder - coderPrevious) / (time - timePrevious);
		} else {
			currentSpeedTmp = datas.getCurrentSpeed();
		}
		
		// si la vitesse calculee est inferieur a la vitesse mini, on fixe cette derniere a la vitesse min (donc a zero si on veut)
		if (currentSpeedTmp < datas.getSpeedMin()) {
			currentSpeedTmp = datas.getSpeedMin();
		}
		
		// gestion de la vitesse: 1 chiffre apres la virgule pas de surcote
		currentSpeedTmp = Math.floor(currentSpeedTmp * 10.0) / 10.0;
		
		datas.setCurrentSpeed(currentSpeedTmp);
	}

	@Override
	public void draw() {}

}
