package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Moteur d'acquisition : lit les donnees des appareils (une tache DataReaderThread par appareil),
 * les assemble en declenchements dans les fifos de sortie du sequenceur, les distribue aux
 * afficheurs (ThreadUpdateModel) et les ecrit sur disque (ThreadedDiskWriter).
 * <p>Le pilote des appareils prepare l'acquisition (initAcqui), la lance (startAcqui) et
 * l'arrete (stopAcqui) ; une erreur de lecture d'un appareil arrete l'acquisition et reste
 * disponible par getUSBReadErrorMessage. Sans acquisition en cours, isAlive est faux et
 * waitEndAcqui rend la main tout de suite.</p>
 */
public class AcquisitionEngine implements ThreadUpdateModel.Listener, DataReaderThread.Listener {

	/** taille par defaut d'un fifo d'entree (par appareil) */
	public static final int DEFAULT_FIFO_IN_SIZE = 16 * 1024 * 1024;
	/** nombre de declenchements que les fifos de sortie peuvent garder */
	public static final int FIFO_OUT_TRIGGERS = 64;
	/** taille minimale d'un fifo de sortie */
	static final int MIN_FIFO_OUT_SIZE = 64 * 1024;
	/** attente d'un declenchement par la tache d'assemblage avant de verifier l'arret (ms) */
	static final long ASSEMBLE_TIMEOUT_MS = 100;

	private static final AcquisitionEngine instance = new AcquisitionEngine();

	/** lecture des appareils (une tache par appareil) */
	public final ThreadedTaskGroup readTask = new ThreadedTaskGroup();

	private final ThreadUpdateModel threadUpdateModel = new ThreadUpdateModel();
	private final Sequencer sequencer = new Sequencer();
	private final HardDescriptorContainer hardDescriptorContainer = new HardDescriptorContainer();
	private ThreadedTask assembleTask;
	private ThreadedDiskWriter threadedDiskWriter;
	private ThreadDataSocket threadDataSocket;
	private TFMTreatment tfmTreatment;
	private final GateTreatment gateTreatment = new GateTreatment();
	private final DiameterTreatment diameterTreatment = new DiameterTreatment();
	private final AlarmReturnTreatment alarmReturnTreatment = new AlarmReturnTreatment();

	private boolean initialized = false;
	private boolean alive = false;
	private boolean paused = false;
	private boolean hardPaused = false;
	private volatile long counterIdTrigger = 0;

	private boolean endAuto = false;
	private StopEndAuto stopEndAuto;
	private boolean endAutoDone = false;
	private IUpdateAcquiViaTrigger updateAcquiViaTrigger;
	private int[] cartoAxis;
	private AcqAccessorImpl.GridAxis[] gridAxis;
	private int coderBalayage = -1;
	private int coderBalayageStart = 0;
	private int coderIncrement = -1;
	private int coderIncrementStart = 0;

	private int usbReadErrorDeviceSerial = -1;
	private String usbReadErrorMessage;

	private AcquisitionEngine() {
		threadUpdateModel.setListener(this);
	}

	public static AcquisitionEngine getInstance() {
		return instance;
	}

	public ThreadUpdateModel getThreadUpdateModel() {
		return threadUpdateModel;
	}

	public Sequencer getSequencer() {
		return sequencer;
	}

	public HardDescriptorContainer getHardDescriptorContainer() {
		return hardDescriptorContainer;
	}

	/** @return l'ecriture disque de l'acquisition preparee, null sans ecriture */
	public synchronized ThreadedDiskWriter getThreadedDiskWriter() {
		return threadedDiskWriter;
	}

	/** @return l'envoi aux clients de donnees, null sans client */
	public synchronized ThreadDataSocket getThreadDataSocket() {
		return threadDataSocket;
	}

	/** @return le traitement TFM de l'acquisition preparee, null sans donnees TFM */
	public synchronized TFMTreatment getTFMTreatment() {
		return tfmTreatment;
	}

	public GateTreatment getGateTreatment() {
		return gateTreatment;
	}

	// ------------------------------------------------------------------ reglages de l'acquisition

	/**
	 * Fin automatique de l'acquisition quand la position depasse la fin de la grille.
	 * @param endAuto fin automatique demandee
	 * @param stop appele pour arreter l'acquisition
	 */
	public synchronized void setEndAuto(boolean endAuto, StopEndAuto stop) {
		this.endAuto = endAuto;
		this.stopEndAuto = stop;
	}

	public synchronized boolean getEndAuto() {
		return endAuto;
	}

	/** @param axis index des sorties de transformation qui sont les axes cartographiques */
	public synchronized void setCartoAxis(int[] axis) {
		cartoAxis = axis;
	}

	public synchronized int[] getCartoAxis() {
		return cartoAxis;
	}

	/**
	 * @param l prevenu du nombre de declenchements recus a chaque declenchement
	 */
	public synchronized void updateAcquiViaTrigger(IUpdateAcquiViaTrigger l) {
		updateAcquiViaTrigger = l;
	}

	public synchronized void setGridAxis(AcqAccessorImpl.GridAxis[] axis) {
		gridAxis = axis;
		if (threadedDiskWriter != null)
			threadedDiskWriter.setGridAxis(axis);
	}

	public synchronized AcqAccessorImpl.GridAxis[] getGridAxis() {
		return gridAxis;
	}

	/**
	 * @param coder codeur de l'axe de balayage
	 * @param begin valeur du codeur au debut de la grille
	 */
	public synchronized void setCoderBalayageAcquiStart(int coder, int begin) {
		coderBalayage = coder;
		coderBalayageStart = begin;
	}

	/**
	 * @param coder codeur de l'axe d'increment
	 * @param begin valeur du codeur au debut de la grille
	 */
	public synchronized void setCoderIncrementAcquiStart(int coder, int begin) {
		coderIncrement = coder;
		coderIncrementStart = begin;
	}

	public synchronized int[] getCoderBalayageAcquiStart() {
		return new int[] { coderBalayage, coderBalayageStart };
	}

	public synchronized int[] getCoderIncrementAcquiStart() {
		return new int[] { coderIncrement, coderIncrementStart };
	}

	// ------------------------------------------------------------------ cycle de l'acquisition

	/**
	 * Prepare une acquisition.
	 * @param devices appareils, dans l'ordre de leurs tirs
	 * @param dataDesc donnees de chaque tir physique (index : numero absolu du tir)
	 * @param adDesc AD de chaque tir physique
	 * @param nbPosCartoByShot nombre de positions de chaque descripteur de tir
	 * @param acqDir repertoire des fichiers d'acquisition, null pour ne rien ecrire
	 * @param dataSockets clients de donnees, null s'il n'y en a pas
	 */
	public synchronized void initAcqui(HardDescriptor[] devices, ShotDesc[] dataDesc, ShotDesc[] adDesc,
			int nbPosCartoByShot, String acqDir, Vector<SocketChannel> dataSockets) throws AppliException {
		if (alive)
			throw new AppliException("acquisition already running");
		hardDescriptorContainer.setHardDescriptor(devices);
		int triggerDescSize = 0, triggerDataSize = 0, triggerADSize = 0;
		boolean tfm = false;
		for (int i = 0; i < dataDesc.length; i++) {
			int nbData = dataDesc[i] == null ? 0 : dataDesc[i].datasDesc.length;
			triggerDescSize += FifoOutDesc.OFFSET_CARTO + 4 * nbPosCartoByShot + 4 * nbData;
			for (int k = 0; k < nbData; k++) {
				triggerDataSize += dataDesc[i].datasDesc[k].sizeRef;
				if (dataDesc[i].datasDesc[k].dataType == TFMTreatment.DATA_TYPE_TFM)
					tfm = true;
			}
			if (adDesc != null && i < adDesc.length && adDesc[i] != null)
				triggerADSize += adDesc[i].getSize();
		}
		FifoOut fDesc = new FifoOut(FifoOut.FIFO_DESC, fifoSize(triggerDescSize));
		FifoOut fData = new FifoOut(FifoOut.FIFO_DATA, fifoSize(triggerDataSize));
		FifoOut fAD = new FifoOut(FifoOut.FIFO_AD, fifoSize(triggerADSize));
		FifoOutDesc outDesc = new FifoOutDesc(fDesc, fData, fAD, dataDesc, adDesc, nbPosCartoByShot);
		sequencer.init(devices, outDesc, DEFAULT_FIFO_IN_SIZE, threadUpdateModel);

		tfmTreatment = tfm ? new TFMTreatment() : null;
		threadedDiskWriter = null;
		if (acqDir != null) {
			threadedDiskWriter = new ThreadedDiskWriter(acqDir);
			threadedDiskWriter.setGridAxis(gridAxis);
			threadedDiskWriter.start(ThreadedDiskWriter.createDesc(dataDesc, adDesc, nbPosCartoByShot));
		}
		threadDataSocket = dataSockets == null || dataSockets.isEmpty() ? null : new ThreadDataSocket(dataSockets);

		ArrayList<AssynchronousDisplay> internal = new ArrayList<AssynchronousDisplay>();
		if (threadedDiskWriter != null)
			internal.add(threadedDiskWriter);
		if (threadDataSocket != null)
			internal.add(threadDataSocket);
		if (tfmTreatment != null)
			internal.add(tfmTreatment);
		internal.add(gateTreatment);
		internal.add(diameterTreatment);
		internal.add(alarmReturnTreatment);
		threadUpdateModel.setInternalDisplays(internal.toArray(new AssynchronousDisplay[internal.size()]));

		int bufferSize = Math.max(triggerDescSize + triggerDataSize + triggerADSize + Sequencer.FRAME_HEADER_SIZE, 1024);
		ThreadedTask[] tasks = new ThreadedTask[devices == null ? 0 : devices.length];
		for (int i = 0; i < tasks.length; i++)
			tasks[i] = new DataReaderThread(devices[i], sequencer.getFifoIn()[i], bufferSize, this);
		readTask.setTasks(tasks);
		initialized = true;
	}

	private static int fifoSize(int triggerSize) {
		long size = (long) triggerSize * FIFO_OUT_TRIGGERS;
		return (int) Math.max(MIN_FIFO_OUT_SIZE, Math.min(size, Integer.MAX_VALUE / 2));
	}

	/**
	 * Lance l'acquisition preparee.
	 */
	public synchronized void startAcqui() throws AppliException {
		if (!initialized)
			throw new AppliException("acquisition not initialized");
		if (alive)
			return;
		usbReadErrorDeviceSerial = -1;
		usbReadErrorMessage = null;
		counterIdTrigger = 0;
		endAutoDone = false;
		paused = false;
		hardPaused = false;
		threadUpdateModel.start(sequencer.getFifoOutDesc());
		if (threadDataSocket != null)
			threadDataSocket.start();
		AssynchronousDisplay[] displays = getAllDisplays();
		for (int i = 0; i < displays.length; i++) {
			if (displays[i] instanceof AssynchronousDisplayStartStop)
				((AssynchronousDisplayStartStop) displays[i]).start();
		}
		GateTreatment.setRunning(gateTreatment);
		alive = true;
		assembleTask = new ThreadedTask("SequencerAssemble") {
			protected boolean doTask() throws Exception {
				sequencer.assembleTrigger(ASSEMBLE_TIMEOUT_MS);
				return true;
			}
		};
		assembleTask.start();
		readTask.start();
	}

	private AssynchronousDisplay[] getAllDisplays() {
		AssynchronousDisplay[] all = threadUpdateModel.getTabDisplayAll();
		AssynchronousDisplay[] last = threadUpdateModel.getTabDisplayLast();
		AssynchronousDisplay[] res = new AssynchronousDisplay[all.length + last.length];
		System.arraycopy(all, 0, res, 0, all.length);
		System.arraycopy(last, 0, res, all.length, last.length);
		return res;
	}

	/**
	 * Arrete l'acquisition : la lecture des appareils, puis la distribution des declenchements
	 * deja lus, puis l'ecriture disque (et la grille).
	 */
	public void stopAcqui() throws AppliException {
		ThreadedTask assemble;
		synchronized (this) {
			if (!alive)
				return;
			assemble = assembleTask;
		}
		try {
			readTask.setPause(false);
			readTask.stop();
			if (assemble != null)
				assemble.stop();
			threadUpdateModel.setPause(false);
			threadUpdateModel.stop();
			if (threadDataSocket != null)
				threadDataSocket.stop();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			GateTreatment.setRunning(null);
			AssynchronousDisplay[] displays = getAllDisplays();
			for (int i = 0; i < displays.length; i++) {
				if (displays[i] instanceof AssynchronousDisplayStartStop) {
					try {
						((AssynchronousDisplayStartStop) displays[i]).stop();
					} catch (RuntimeException e) {
						Trace.logExc("AcquisitionEngine stop " + displays[i] + " : " + e);
					}
				}
			}
			ThreadedDiskWriter writer;
			synchronized (this) {
				writer = threadedDiskWriter;
			}
			try {
				if (writer != null) {
					writer.stop();
					writer.createGrigFile();
				}
			} finally {
				synchronized (this) {
					alive = false;
					initialized = false;
					assembleTask = null;
					notifyAll();
				}
			}
		}
	}

	/**
	 * @return true pendant une acquisition
	 */
	public synchronized boolean isAlive() {
		return alive;
	}

	/**
	 * Attend la fin de l'acquisition en cours (rend la main tout de suite sans acquisition).
	 */
	public synchronized void waitEndAcqui() throws InterruptedException {
		while (alive)
			wait();
	}

	/**
	 * Met l'acquisition en pause : plus de lecture ni de distribution.
	 */
	public void pause() {
		synchronized (this) {
			if (paused)
				return;
			paused = true;
		}
		readTask.setPause(true);
		threadUpdateModel.setPause(true);
		AssynchronousDisplay[] displays = getAllDisplays();
		for (int i = 0; i < displays.length; i++) {
			if (displays[i] instanceof AssynchronousDisplayPauseReprise)
				((AssynchronousDisplayPauseReprise) displays[i]).pause();
		}
	}

	/**
	 * Reprend l'acquisition mise en pause.
	 */
	public void reprise() {
		synchronized (this) {
			if (!paused)
				return;
			paused = false;
		}
		AssynchronousDisplay[] displays = getAllDisplays();
		for (int i = 0; i < displays.length; i++) {
			if (displays[i] instanceof AssynchronousDisplayPauseReprise)
				((AssynchronousDisplayPauseReprise) displays[i]).reprise();
		}
		threadUpdateModel.setPause(false);
		if (!hardPaused)
			readTask.setPause(false);
	}

	public synchronized boolean isPaused() {
		return paused;
	}

	/**
	 * Suspend la lecture des appareils ; les declenchements deja lus sont encore distribues.
	 */
	public void pauseHardAcqui() {
		synchronized (this) {
			hardPaused = true;
		}
		readTask.setPause(true);
	}

	/**
	 * Reprend la lecture des appareils.
	 */
	public void repriseHardAcqui() {
		synchronized (this) {
			hardPaused = false;
			if (paused)
				return;
		}
		readTask.setPause(false);
	}

	/**
	 * @return le nombre de declenchements distribues depuis le debut de l'acquisition
	 */
	public long getCounterIdTrigger() {
		return counterIdTrigger;
	}

	/**
	 * @return le numero de serie de l'appareil de la derniere erreur de lecture, -1 sans erreur
	 */
	public synchronized int getUSBReadErrorDeviceSerial() {
		return usbReadErrorDeviceSerial;
	}

	/**
	 * @return le message de la derniere erreur de lecture, null sans erreur
	 */
	public synchronized String getUSBReadErrorMessage() {
		return usbReadErrorMessage;
	}

	// ------------------------------------------------------------------ evenements

	public void readerEnded(DataReaderThread reader, Throwable error) {
		if (error == null)
			return;
		synchronized (this) {
			usbReadErrorDeviceSerial = reader.getDevice().getSerialNumber();
			usbReadErrorMessage = error.getMessage() != null ? error.getMessage() : error.toString();
		}
		Trace.logErr("lecture de l'appareil " + usbReadErrorDeviceSerial + " : " + usbReadErrorMessage);
		stopInThread();
	}

	/** arret de l'acquisition hors du thread qui le demande (lecture ou distribution) */
	private void stopInThread() {
		Thread t = new Thread("AcquisitionEngineStop") {
			public void run() {
				try {
					stopAcqui();
				} catch (AppliException e) {
					Trace.logExc("AcquisitionEngine stop : " + e);
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public void triggerDone(long nbTriggerDone, FifoOutDesc outDesc) {
		counterIdTrigger = nbTriggerDone;
		IUpdateAcquiViaTrigger l;
		synchronized (this) {
			l = updateAcquiViaTrigger;
		}
		if (l != null)
			l.updateAcquiViaTrigger((int) nbTriggerDone);
		if (isEndReached(outDesc))
			endAuto();
	}

	/** la position du declenchement depasse la fin de la grille (dernier axe) */
	private synchronized boolean isEndReached(FifoOutDesc outDesc) {
		if (!endAuto || endAutoDone || gridAxis == null || gridAxis.length == 0)
			return false;
		int axis = Math.min(gridAxis.length, outDesc.getNbPosCartoByShot()) - 1;
		if (axis < 0 || outDesc.shotOrder.length == 0)
			return false;
		int pos = outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[outDesc.shotOrder[0]] + FifoOutDesc.OFFSET_CARTO + 4 * axis);
		float p = outDesc.fifoDesc.buff.getFloat(pos);
		AcqAccessorImpl.GridAxis g = gridAxis[axis];
		boolean increasing = g.getEnd() >= g.getBegin();
		return increasing ? p > g.getEnd() : p < g.getEnd();
	}

	private void endAuto() {
		final StopEndAuto stop;
		synchronized (this) {
			endAutoDone = true;
			stop = stopEndAuto;
		}
		if (stop == null) {
			stopInThread();
			return;
		}
		Thread t = new Thread("AcquisitionEngineEndAuto") {
			public void run() {
				try {
					stop.stopAcquisition(true, false);
				} catch (AppliException e) {
					Trace.logExc("AcquisitionEngine end auto : " + e);
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
