/*
 * Streams positioned gate results to every connected client socket, one 52-byte record per
 * amplitude/time-of-flight pair, by walking each physical shot of an acquisition FIFO block in
 * salvo, sequence and shot order. start() must run before dataChanged(): it fills the salvo
 * parameters, the manager, the per-signal path tables (x, y, z and time points) and the
 * gate-disable matrix that dataChanged() reads. For each pair dataChanged() filters on the gate
 * threshold and the per-salvo send-all flag, converts the time of flight to ms and interpolates it
 * along the signal's path to get x, y, z. The static send-all flags and the disabled-gate list are
 * shared by all instances and set through the static methods, and stop() clears the flag that ends
 * the final write loop.
 */
package fr.callarex.acquisitionextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Display data in cartography window (x,y,z)
 * Format :
 * <ul>
 * <li><b>scanning</b th=1><br> position of scanning</li>
 * <li><b>increment</b th=2><br> position of increment. Index for shot beamforming
 * <li><b>numRafale</b>th=3><br> current salvo
 * <li><b>numSequence</b>th=4><br> current sequence
 * <li><b>numShot</b>th=5><br> current shot
 * <li><b>Gate</b>th=6><br> gate number
 * <li><b>Echo</b th=7><br> echo number
 * <li><b>ad</b th=8><br> amplitude of gate (percent)
 * <li><b>Tof</b th=9><br> tof of gate
 * <li><b>x</b th=10><br> x position of gate in TP coordinate (mm)
 * <li><b>y </b>th=11><br> y position of gate in TP coordinate (mm)
 * <li><b>z</b th=12><br> z position of gate in TP coordinate (mm)
 * <li><b>beamAngle</b th=13><br> angle Theta of beamForming in degree
 * </ul>
 */
public class AssynchronousDisplayDataPositionningRC implements AssynchronousDisplayStartStop{

	/**
	 * Client list read by dataChanged(); when a write fails, the client is removed through the
	 * acquisition plugin and this field is replaced by the plugin's own vector.
	 */
	private Vector<SocketChannel> vDataPositionning					= null; // list of client connection 
	/**
	 * Two floats read at offset 20 of each shot descriptor: the scan value and the index value,
	 * each added to the salvo's cartography offset.
	 */
	private final float[]	tabCarto								= new float[2];
	/**
	 * Raw pair read from the AD FIFO at a data offset: [0] is the amplitude in memory units, [1]
	 * the time of flight in points.
	 */
	protected short[] tabValAD = new short[2];
	private final ScenarioEx scenarioEx;
	
	// send All AD
	private static Vector<Boolean> sendAll_AD = null;
	/**
	 * Lock for sendAll_AD, which sendAlways_AD() writes and isSendAll() reads from static context.
	 */
	private static Object sendAll_AD_SYNC = new Object();
	
	/**
	 * Static, so the "logDataPos" option read by the most recently built instance decides logging
	 * for all instances.
	 */
	public static boolean traceLog = false;
	/**
	 * Shared log writer, opened only when traceLog is set; dataChanged() and start()/stop() append
	 * to it.
	 */
	private static BufferedWriter writer = null;
	
	
	/**
	 * 16*1024*26 = 425984 bytes, exactly 8192 records of 52 bytes, so the flush test in
	 * dataChanged() fires only when the buffer is full.
	 */
	private final ByteBuffer byteBufferBig = ByteBuffer.allocateDirect(16 * 1024 * 26);
	
	/**
	 * Set by start(); dataChanged() dereferences it without a null check.
	 */
	SourceManagerEx manager;
	/**
	 * One entry per salvo, filled in start() from each salvo's general parameters.
	 */
	ParametresGenerauxEx[] parametresGenerauxEx;
	/**
	 * Static requests applied to gateDisabledBySalvo at each start(); changes made after start()
	 * take effect at the next start().
	 */
	private static ArrayList<GateResultDisableParam> gateDisabledList = new ArrayList<GateResultDisableParam>();
	/**
	 * [salvo][gate] flags, true meaning the gate's records are dropped; null when the disabled
	 * list was empty at start().
	 */
	private boolean[][] gateDisabledBySalvo;
	
	
	
	// calcul trajet 5 m FL et FT
	double[][][]xTrajet = null, yTrajet = null, zTrajet = null; // X, Y, Z position values of gates ( salvos, Shots, Profondeur)
	/**
	 * Time of flight at each path point, with the same indices as x/y/zTrajet; dataChanged() uses
	 * it as the abscissa for linear interpolation.
	 */
	double[][][]tTrajet = null; // propagation time interval position 

	/**
	 * True between start() and stop(); the final write loop in dataChanged() keeps retrying only
	 * while it is true.
	 */
	private boolean isStarted;

	/**
	 * Keeps the shared client vector and, when "logDataPos" is defined, replaces any previous log
	 * file with a new empty one.
	 */
	public AssynchronousDisplayDataPositionningRC(ScenarioEx scenario, Vector<SocketChannel> v){
		traceLog = ApplicationServer.getInstance().isOptionDefined("logDataPos");
		vDataPositionning = v;
		this.scenarioEx = scenario;
		
		if(traceLog){
			try{
				// Log path is built with a backslash under the install directory's tmp folder.
				String fileName = ApplicationServeur.getAppliInstallDir() + "\\tmp\\dataPositionning.log";
				File file = new File(fileName);
				if(file.exists()){
					file.delete();
				}
				FileWriter wr = new FileWriter(file);
				writer = new BufferedWriter(wr);
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
			
		}
	}
	

	/**
	 * Runs per FIFO block: for each client, from the last index down, it rebuilds the whole record
	 * stream from the shared buffer and sends it, flushing mid-way when the buffer fills. Any
	 * failure other than an IOException ends the call for all remaining clients.
	 */
	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		try {
			if(vDataPositionning == null){ // no socket defined
				return;
			}
				
			int sizeWrite = 0;
			// Clients are handled from the highest index down to 0.
			int numBegin = vDataPositionning.size()-1;
			byteBufferBig.rewind(); // begin of buffer
			int nbOctetWrite = 0;
			int bufferCapacity = byteBufferBig.capacity();
			
			for(int numSocket = numBegin; numSocket >= 0; numSocket--) {	

				SocketChannel s = vDataPositionning.get(numSocket);
				sizeWrite = 0;
				// each client gets its own data from the start of the buffer
				byteBufferBig.limit(bufferCapacity);
				byteBufferBig.rewind();
				nbOctetWrite = 0;
				// try write
				try {
					float scanPosition = 0;
					float indexPosition = 0;

					int gate = 0;
					int echo;
					float amplitude = 0;
					float tof = 0;
					float xRepereTP = 0;
					float yRepereTP = 0;
					float zRepereTP = 0;
					float beamAngle = 0;

					// cartography
					boolean hastrajSecondary = scenarioEx.getHasTrajSecondaire();
					// The control of salvo 0 supplies the scanning orientation and the probe
					// position for every salvo in the block.
					Controle controle = Controle.getControle(manager.getRafales(0));
					
					int rafCour = 0;
					int seqCour = 0;
					int tirCour = 0;
					echo = 0;
					int nbRafales = manager.getRafalesLength();
					RafaleEx raf;
					// Sequence and shot counts of the current salvo; they are refreshed whenever
					// the counters below move to a new salvo.
					int nbSeq = manager.getRafales(rafCour).getSequencesLength();
					int nbTir = manager.getRafales(rafCour).getSequences(seqCour).getTirsLength();

					boolean particularValue_AD = false;
					// sendAll_AD is read here for rafCour, which is always 0 at this
					// point, and again each time the salvo changes.
					boolean sendAll = isSendAll(rafCour);
					if(!sendAll && traceLog)writer.write("Send All Data not select\r\n");
					boolean sendResult = true;
					int numPhysicalTotalShot = 0;
					
					int numPhysicalShotInSalvo = 0;
					int numSignalInSalvo = 0;
					int numSeqSend, numTirSend;
					
					// One loop pass per physical shot; each pass ends by advancing shot, then
					// sequence, then salvo, so the FIFO order must match the configuration order.
					int nbPhysicalShots = outDesc.offsetDesc.length;
					while(numPhysicalTotalShot < nbPhysicalShots) {
						

						// init values
						scanPosition = 0;
						indexPosition = 0;
						echo = 0;
						gate = 0;
						amplitude = 0;
						tof = 0;
						xRepereTP = Float.NaN;
						yRepereTP = Float.NaN;
						zRepereTP = Float.NaN;
						beamAngle = Float.NaN;
						
						int numSeqRec = 0;
						int numTirRec = 0;
						
						// treat one shot
						ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int)outDesc.offsetDesc[numPhysicalTotalShot]+20));
						scanPosition = (float) manager.getOffsetCartoScanning(rafCour);	
						indexPosition = (float) manager.getOffsetCartoIncrement(rafCour);
						scanPosition = scanPosition + tabCarto[0];
						// Without a secondary trajectory the index keeps only the salvo offset,
						// and the record carries NaN in its place.
						if(hastrajSecondary){
							indexPosition = indexPosition + tabCarto[1];
						}
						
						// sd gives only the number of data descriptors; the descriptors themselves
						// are read from outDesc.fifoADDesc.
						ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, numPhysicalTotalShot);
						int nbData = sd.datasDesc.length;
						int numData = 0; // number of treated datas
						if(traceLog)writer.write("Nb Data To Treat = "+nbData + "   nbSeq= " + nbSeq + "   Scanning="+scanPosition+"\r\n");

						raf = manager.getRafales(rafCour);
						TirEx tirEx = (TirEx) raf.getSequences(seqCour).getTirs(tirCour);
						
						// Probe position in the control frame, used only for signals that have no
						// path table.
						double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(controle, raf.getRepereSonde(), 0);

						while(numData < nbData) {
							
							sendResult = true;
							DataDesc dd = outDesc.fifoADDesc[numPhysicalTotalShot].datasDesc[numData];
							// Only type-8 descriptors start a pair; other descriptors are skipped
							// one at a time, while a handled pair advances numData by 2.
							if(dd.dataType != 8) {
								numData++;
								continue;
							}
							

							// Moves gate forward past gates that are disabled or not saved,
							// wrapping to gate 0.
							gate = validGate(rafCour, gate);
							numSeqSend = seqCour;
							numTirSend = tirCour;
							// In multiple reconstruction the sequence and shot fields carry the
							// reconstruction sequence and signal indices, which restart at 0 for
							// each physical shot.
							if(parametresGenerauxEx[rafCour].getIsReconstructionMultiple()){
								numSeqSend = numSeqRec;
								numTirSend = numTirRec;
							}
							
							Porte porte = parametresGenerauxEx[rafCour].getDefPortes().getPortes(gate);
						
							ByteBufferUtil.get(tabValAD, 0, 2, outDesc.fifoAD.buff, dd.offset);
							amplitude = (float) parametresGenerauxEx[rafCour].convertAmplitudeMemToPercent(tabValAD[0]);
							tof = (float)tabValAD[1];
							particularValue_AD = false;
							// Raw times of flight 32763 to 32767 are special codes: with send-all
							// they are sent with NaN amplitude, NaN tof and no position; otherwise
							// the pair is dropped.
							if(tof > 32762 && tof < 32768){
								particularValue_AD = true;
								if(!sendAll)sendResult = false;
							}
							if(!particularValue_AD){
								// Storage condition 2 skips the threshold test, 1 rejects
								// amplitudes above the gate height and 0 rejects amplitudes below
								// it. Example: cond 0, height 20, amplitude 15 is rejected, and
								// with send-all it is still sent, but as a special value.
								int cond = porte.getConditionStockages(numPhysicalShotInSalvo);
								if(cond != 2){
									if(cond == 1 && amplitude > porte.getHauteurs(numPhysicalShotInSalvo)){
										if(!sendAll)sendResult = false;
										else particularValue_AD = true;
									}
									if(cond == 0 && amplitude < porte.getHauteurs(numPhysicalShotInSalvo)){
										if(!sendAll)sendResult = false;
										else particularValue_AD = true;
									}
								}
							}
														
							// Conversion order: add the ad hoc distance in points when the gate's
							// mode uses it, convert to ms, add the gate start, then add the
							// digitization delay only for gates synchronised at 0.
							if(!particularValue_AD && sendResult){
								try{
									if (porte.getDistanceModeHRs() != null && porte.getDistanceModeHRs(porte.getMode())) {// If we're using stor distance ad hoc (n/4 échos)
										tof = (float)(tof + porte.getDistanceHDCourNews(numPhysicalShotInSalvo, echo));
									}
									tof = (float) parametresGenerauxEx[rafCour].convertPoint0ToMs(tof);
									tof += porte.getDebuts(numPhysicalShotInSalvo);
									if (porte.getSynchroStart() == 0) { // Decalage de la premiere porte selon la synchro
										tof += parametresGenerauxEx[rafCour].getRetardNumerisation();
									}
								}
								catch(Exception e){
									System.out.println("Erreur de conversion (AssynchronousDisplayDataPositionningRC.java): " + e);
								}
							}
							
							if(sendResult){
								try {
									
									xRepereTP = Float.NaN;
									yRepereTP = Float.NaN;
									zRepereTP = Float.NaN;
									beamAngle = Float.NaN;
									
									
									// calcul angle de beamforming
									Double angle = raf.calculAngle(tirEx);
									if(angle != null)
										beamAngle = (float) angle.doubleValue();
									
									// calcul distance coordonees

									if(!particularValue_AD){ // if particular value_AD, not send point in cartography
										
										// Gates with a negative synchro start get no position, so
										// x, y and z remain NaN.
										if(porte.getSynchroStart() >= 0)// ne pas envoyer les points intermediaire si synchro sur trigger 2
										{
											double[] xTrajetLocal = xTrajet[rafCour][numSignalInSalvo];
											double[] yTrajetLocal = yTrajet[rafCour][numSignalInSalvo];
											double[] zTrajetLocal = zTrajet[rafCour][numSignalInSalvo];
											double[] tTrajetLocal = tTrajet[rafCour][numSignalInSalvo];
											
											double distanceForTrajet = tof;
											
											// For gates synchronised later than 0, the time of the
											// second path point is added before searching the
											// path, provided the path has at least three points.
											if(porte.getSynchroStart() > 0 && tTrajetLocal!=null && tTrajetLocal.length>2)
												distanceForTrajet += tTrajetLocal[1];
											
											boolean specialCalculationTofSur2 = false;
																						
											if(xTrajetLocal != null){
											
												// find between wich points the distance is placed
											
												int numPointBefore = -1;
												int numPointAfter = -1;
												// Uses strict bounds, so a time equal to a path
												// point or outside the path range finds no segment
												// and leaves the position NaN.
												for(int i=0;i < tTrajetLocal.length-1;i++){
													if(distanceForTrajet > tTrajetLocal[i] && distanceForTrajet < tTrajetLocal[i+1]){
														numPointBefore = i;
														numPointAfter = i+1;
														break;
													}
												}
												
												if(numPointBefore >= 0){
													
													// Linear interpolation inside the segment. Example:
													// points at t = 0, 10, 50 and distance 30 give
													// segment 1–2 and rapport (30-10)/40 = 0.5, so x =
													// x1 + 0.5*(x2-x1).
													double tNew = distanceForTrajet - tTrajetLocal[numPointBefore];
													double tAfter = tTrajetLocal[numPointAfter] - tTrajetLocal[numPointBefore];
													double rapport = tNew / tAfter;
													
													xRepereTP = (float)(xTrajetLocal[numPointBefore] + (float)((xTrajetLocal[numPointAfter] - xTrajetLocal[numPointBefore]) * rapport));
													yRepereTP = (float)(yTrajetLocal[numPointBefore] + (float)((yTrajetLocal[numPointAfter] - yTrajetLocal[numPointBefore]) * rapport));
													zRepereTP = (float)(zTrajetLocal[numPointBefore] + (float)((zTrajetLocal[numPointAfter] - zTrajetLocal[numPointBefore]) * rapport));
												}
												
											}else{
												// With no path table the point lies straight under
												// the probe: z is the distance converted to mm, and
												// x, y are the probe position. The flag stops
												// orientation 0 from adding the scan value to that
												// z.
												specialCalculationTofSur2=true;
												xRepereTP = 0;
												yRepereTP = 0;
												zRepereTP = (float) parametresGenerauxEx[rafCour].convertMsToMm(distanceForTrajet);
												xRepereTP += posSonde[0];
												yRepereTP += posSonde[1];
											}
																
																	
											// Orientations 1 and 3 add scan to x and index to y;
											// orientation 2 swaps them; orientation 0 adds scan to
											// z and index to x. Positions are offset only after
											// the interpolation or the probe placement.
											if(controle.getScanningOrientation() == 1 || controle.getScanningOrientation() == 3){
												xRepereTP += scanPosition;
												yRepereTP += indexPosition;
											}
											else{
												if(controle.getScanningOrientation() == 2){
													yRepereTP += scanPosition;
													xRepereTP += indexPosition;
												}
												else if(!specialCalculationTofSur2 && controle.getScanningOrientation() == 0){
													zRepereTP += scanPosition;
													xRepereTP += indexPosition;
												}
											}
										}
									}

								} catch (Exception ex) {
									System.out.println("Exception during datapositionning : ");
									ex.printStackTrace();
									if(traceLog)writer.write("Exception : "+ex.getMessage()+"\r\n");
								}
							}

							// Disabled gates are dropped only after all computation, so the gate
							// and echo counters still advance for them.
							if(gateDisabledBySalvo != null){
								sendResult &= !gateDisabledBySalvo[rafCour][gate];
							}
							
							// Record layout: 13 four-byte fields in the buffer's default
							// big-endian order, with byte offsets given as the end of each field.
							if(sendResult){
								byteBufferBig.putFloat(scanPosition); // 4
								
								if(!hastrajSecondary){
									byteBufferBig.putFloat(Float.NaN);
								}
								else{
									byteBufferBig.putFloat(indexPosition); // 8
								}
								
								byteBufferBig.putInt(rafCour); // 12
								byteBufferBig.putInt(numSeqSend); // 16
								byteBufferBig.putInt(numTirSend); // 20
								byteBufferBig.putInt(gate); // 24
								byteBufferBig.putInt(echo); // 28
								
								if(!particularValue_AD){
									byteBufferBig.putFloat(amplitude); // 32
									byteBufferBig.putFloat(tof); // 36
								}
								else{
									byteBufferBig.putFloat(Float.NaN); // 32
									byteBufferBig.putFloat(Float.NaN); // 36
								}
								
								byteBufferBig.putFloat(xRepereTP); // 40
								byteBufferBig.putFloat(yRepereTP); // 44
								byteBufferBig.putFloat(zRepereTP); // 48
								byteBufferBig.putFloat(beamAngle); // 52
								nbOctetWrite += 52; // 13 * 4 octets
								// Start of the record just written, derived after nbOctetWrite
								// already counts it.
								int recordStart = nbOctetWrite - 52;
								
								// Sends exactly the bytes written so far and starts over at the
								// buffer start. This inner loop does not test isStarted.
								if(nbOctetWrite + 52 > bufferCapacity){ // flush write
									
									byteBufferBig.rewind();
									byteBufferBig.limit(nbOctetWrite);
									sizeWrite = 0;
									while(sizeWrite < nbOctetWrite){
										sizeWrite += s.write(byteBufferBig);
									}
									byteBufferBig.limit(bufferCapacity);
									byteBufferBig.rewind();
									nbOctetWrite = 0;
								}
								
								if(traceLog){
									NumberFormat nf = NumberFormat.getInstance();
									nf.setMaximumFractionDigits(0);
									
									// Reads back the record just written: position recordStart
									// is its start and +8 skips the two float positions to reach
									// the salvo int. The position is restored afterwards so the
									// next put continues after the record.
									byteBufferBig.position(recordStart);
									scanPosition = byteBufferBig.getFloat();
									byteBufferBig.position(recordStart + 8);
									int rafCour2 = byteBufferBig.getInt();
									int seq = byteBufferBig.getInt();
									int shot = byteBufferBig.getInt();
									gate = byteBufferBig.getInt();
									echo = byteBufferBig.getInt();
									amplitude = byteBufferBig.getFloat();
									tof = byteBufferBig.getFloat();
									String log = "DataSend : Salvo : "+rafCour2+" Sequence = "+seq+" Shot = "+shot+" Gate = "+gate+" Amplitude = "+nf.format(amplitude)+" Tof = "+tof+" ScanPosition = "+scanPosition+"\r\n";
									
									writer.write(log);
									byteBufferBig.position(nbOctetWrite);
								}
							}
							// A handled pair consumes its descriptor and the one after it.
							numData+=2; // incremente d'une valeur d'amplitude, d'une valeur ToF
														
							// next Gate or next Path for Multiple reconstruction //

							boolean incrementePorte = true;
							// In multiple reconstruction each pair is a separate signal: numTirRec
							// walks the signals of one reconstruction sequence, then numSeqRec
							// moves on. Gate and echo advance only after every signal of the salvo
							// has been consumed, which also resets the signal counters.
							if(parametresGenerauxEx[rafCour].getIsReconstructionMultiple()){
								incrementePorte = false;
								numSignalInSalvo++;
							
								numTirRec++;
								Reception rec = raf.getSequences(seqCour).getTirs(tirCour).getReception();
								if(numTirRec == rec.getReconstruction().getSequenceReconstructions(numSeqRec).getSignalsLength()){
									numSeqRec++;
									numTirRec = 0;
								}
								if(numSeqRec == rec.getReconstruction().getSequenceReconstructionsLength()){
									if(numSignalInSalvo == xTrajet[rafCour].length){ // reinitialiser la position au depart
										numSeqRec = 0;
										numTirRec = 0;
										numSignalInSalvo = 0;
										incrementePorte = true;
									}
								}
							}

							// Echo counts up to the gate's echo count, then gate advances.
							// Example: a gate with 2 echoes yields echo 0 and 1, then gate+1 with
							// echo 0.
							if(incrementePorte){
								echo++;
								if(echo == DefPortesEx.getNbEchoOutStatic(porte)){
									echo = 0;
									gate++;
								}
							}
						} // fin traitement de tous les tofs d'un tir
						
						// Without multiple reconstruction each physical shot is one signal in the
						// path tables.
						if(!parametresGenerauxEx[rafCour].getIsReconstructionMultiple()){
							numSignalInSalvo++;
						}
						
						tirCour++; // next shot
						if(tirCour >= nbTir){
							tirCour = 0;
							seqCour++;
							if(seqCour >= nbSeq){
								seqCour = 0;
								rafCour++;
								// The send-all flag is re-read for the new salvo. The shot counter
								// is set to -1 so the increment at the end of the pass makes it 0.
								sendAll = isSendAll(rafCour);
								numPhysicalShotInSalvo = -1;
								numSignalInSalvo = 0;
							}
							// Past the last salvo the counts are left unchanged, so reading the
							// configuration does not run beyond the salvo count after the final
							// shot.
							if(rafCour < nbRafales){
								nbTir = manager.getRafales(rafCour).getSequences(seqCour).getTirsLength();
								nbSeq = manager.getRafales(rafCour).getSequencesLength();
							}
						}
						
						// Gate and echo restart for every physical shot.
						gate = 0; // for multiple path, return to first gate
						echo = 0;
						numPhysicalTotalShot++;	
						numPhysicalShotInSalvo++;
					}
					
					// Sends whatever remains for this client; it sleeps 10 ms per try while no
					// byte has gone out yet and gives up once stop() clears isStarted.
					int size = byteBufferBig.position();
					byteBufferBig.rewind();
					byteBufferBig.limit(size);
					sizeWrite = 0;
					while(sizeWrite < size && isStarted){
						sizeWrite += s.write(byteBufferBig);
						if(sizeWrite == 0){
							ToolThread.sleep(10);
						}
					}
					byteBufferBig.limit(bufferCapacity);

				} catch (IOException io) {
					System.out.println("IOException : " + io);
					
					// remove socket channel
					GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
					((AcquisitionControlePlugin)listPlugin[0]).removeSocketDataPositionning(s);
					vDataPositionning = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataPositionningVector();
				}
			}

		} catch (Exception e) {
			System.out.println("Error : " + e);
			try{
				if(traceLog)writer.write("Exception : "+e.getMessage()+"\r\n");
			}catch (Exception e1) {
			}
		}

	}

	/**
	 * Nothing is drawn; output goes only to the sockets.
	 */
	@Override
	public void draw() {

	}
	

	/**
	 * Tells whether every datum of salvo raf is to be sent, as set by sendAlways_AD; false when
	 * no flag is set for that salvo.
	 */
	private static boolean isSendAll(int raf) {
		synchronized (sendAll_AD_SYNC) {
			// An index beyond the vector, or a null vector, gives false.
			return sendAll_AD != null && raf < sendAll_AD.size() && sendAll_AD.get(raf);
		}
	}

	// for records
	public static void sendAlways_AD(int numSalvo, boolean state) {
		
		// numSalvo -1 with false clears every flag; -1 with true sets all salvos; any other index
		// sets one salvo if it is inside the vector. The salvo count comes from the source
		// manager, then from the active setting's first zone, and falls back to 512.
		synchronized (sendAll_AD_SYNC) {
			if(numSalvo == -1){
				if(state == false){
					sendAll_AD = null;
					return;
				}
			}
			
			if(sendAll_AD == null)	sendAll_AD = new Vector<Boolean>();
			
			M2kIhmEx ihm = M2k.getIhmStatic();
			SourceManagerEx manager = (SourceManagerEx) ihm.getSourceManager();
			int nbRafales = manager.getRafalesLength();
			if(nbRafales == 0){
				ReglagesUs reg = ihm.getM2kData().getConfigurationDeControle().getReglageActif();
				if(reg != null){
					nbRafales = reg.getControle().getControleZones(0).getRafalesLength();
				}
				if(nbRafales == 0)nbRafales = 512;
			}
			
			// When shorter than the salvo count, the vector is padded with nbRafales false
			// entries.
			if(sendAll_AD.size() < nbRafales){
				for(int i=0;i<nbRafales;i++)sendAll_AD.addElement(false);
			}

			if(numSalvo == -1){
				for(int i=0;i<nbRafales;i++)sendAll_AD.set(i, state);
				return;
			}
			
			if(numSalvo >= sendAll_AD.size()){
				return;
			}
			
			sendAll_AD.set(numSalvo, state);
		}
	}

	@Override
	public void start() {
		// Reads the configuration once per acquisition and stores the per-salvo tables that
		// dataChanged() indexes by salvo and by signal. Any exception is swallowed, leaving the
		// fields partly filled.
		try{
			this.isStarted = true;
			M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(scenarioEx);
			manager = (SourceManagerEx) ihm.getSourceManager();
			int nbRafales = manager.getRafalesLength();
			parametresGenerauxEx = new ParametresGenerauxEx[nbRafales];
			if(gateDisabledList.size()>0){
				gateDisabledBySalvo = new boolean[nbRafales][];
			}
			else{
				gateDisabledBySalvo = null;
			}
			
			// calcul trajet 5 m FL et FT
			xTrajet = new double[nbRafales][][];
			yTrajet = new double[nbRafales][][];
			zTrajet = new double[nbRafales][][];
			tTrajet = new double[nbRafales][][];
		
			for(int numRafale = 0; numRafale < nbRafales; numRafale++){
				RafaleEx raf = manager.getRafales(numRafale);
				// store parameters
				parametresGenerauxEx[numRafale] = raf.getParametresGeneraux();
				// Speeds are halved, so each path time below equals a distance divided by half the
				// speed. A couplant speed of 0 falls back to the wedge L speed.
				double speedCouplant = parametresGenerauxEx[numRafale].getUsSpeed().getSpeedCouplant() / 2.0;// m/s
				if(speedCouplant == 0){
					speedCouplant = parametresGenerauxEx[numRafale].getUsSpeed().getSpeedLWedge() / 2.0;
				}
				if(gateDisabledList.size()>0){
					gateDisabledBySalvo[numRafale] = new boolean[parametresGenerauxEx[numRafale].getDefPortes().getPortesLength()];
				}
				
				double speedMaterialL = parametresGenerauxEx[numRafale].getUsSpeed().getSpeedL()  / 2.0;// m/s
				double speedMaterialT = parametresGenerauxEx[numRafale].getUsSpeed().getSpeedT()  / 2.0;// m/s
				
				double hauteurCouplant = parametresGenerauxEx[numRafale].getHauteurCouplant();
				// One path slot per signal of the salvo, indexed like numSignalInSalvo in
				// dataChanged().
				int nbSignaux = raf.getNbSignauxTotal();
				xTrajet[numRafale] = new double[nbSignaux][];
				yTrajet[numRafale] = new double[nbSignaux][];
				zTrajet[numRafale] = new double[nbSignaux][];
				tTrajet[numRafale] = new double[nbSignaux][];

				Controle controle = manager.getReglageUSCour().getControle();
				// X and Y center positions are swapped for orientation 2 with probe rotation 90 or
				// 270, and for other orientations with rotation 0 or 180.
				boolean inverse = false;
				if(controle.getScanningOrientation() == 2){
					if(raf.getRepereSonde().getRotation() == 90 || raf.getRepereSonde().getRotation() == 270){
						inverse = true;
					}
				}
				else{
					if(raf.getRepereSonde().getRotation() == 0 || raf.getRepereSonde().getRotation() == 180){
						inverse = true;
					}
				}

				
				int numSignal = 0;
				// Multiple reconstruction gets a synthetic vertical path per signal, at the
				// centered position of its reconstruction sequence: z = -height at t = 0, z = 0 at
				// height/speedCouplant*1000, z = 5000 at 5000/speed*1000. Example: height 20 and
				// speedCouplant 740 give t = 20/740*1000 ≈ 27.03 at the surface.
				if(parametresGenerauxEx[numRafale].getIsReconstructionMultiple()){
					// positions X et Y de chaque sequence de reconstruction
					double[] posX = createCenterTab(manager.getPosSequencesXs()[numRafale]);
					double[] posY = createCenterTab(manager.getPosSequencesYs()[numRafale]);
					
					if(inverse){ // tabCenter positions
						double[] tmp = posX;
						posX = posY;
						posY = tmp;
					}
					if(posX == null){
						posX = new double[nbSignaux];
						posY = new double[nbSignaux];
					}
							
					for(Sequence seq:raf.getSequences()){
						for(Tir tir:seq.getTirs()){
							Reconstruction rec = tir.getReception().getReconstruction();	
							boolean ondeL = tir.getReception().getPath_origine_L();
							// Restarts for each shot, so posX and posY are indexed by the
							// reconstruction sequence within that shot.
							int numSeqRec = 0;
							for(SequenceReconstruction seqRec:rec.getSequenceReconstructions()){
								for(Signal signal:seqRec.getSignals()){
									int nbPoints = 3;
									
									if(hauteurCouplant == 0){
										// Without couplant height the path keeps only the surface
										// point at t = 0 and the deep point.
										nbPoints = 2;
									}
									xTrajet[numRafale][numSignal] = new double[nbPoints];
									yTrajet[numRafale][numSignal] = new double[nbPoints];
									zTrajet[numRafale][numSignal] = new double[nbPoints];
									tTrajet[numRafale][numSignal] = new double[nbPoints];
									double speed;
									double profondeurPiece = 5000;
									for(int numPoint=0; numPoint<nbPoints; numPoint++){

										xTrajet[numRafale][numSignal][numPoint] = posX[numSeqRec];
										yTrajet[numRafale][numSignal][numPoint] = posY[numSeqRec];
										if(numPoint == 0){
											zTrajet[numRafale][numSignal][numPoint] = -hauteurCouplant;
											tTrajet[numRafale][numSignal][numPoint] = 0; // ToF
										}
										else{
											if(hauteurCouplant > 0){	
												if(numPoint == 1){
													zTrajet[numRafale][numSignal][numPoint] = 0;
													tTrajet[numRafale][numSignal][numPoint] = hauteurCouplant / speedCouplant * 1000;
												}
												else{
													speed = ondeL?speedMaterialL:speedMaterialT;
													zTrajet[numRafale][numSignal][numPoint] = 5000;
													tTrajet[numRafale][numSignal][numPoint] = profondeurPiece / speed * 1000;
												}
											}
											else{
												speed = ondeL?speedMaterialL:speedMaterialT;
												zTrajet[numRafale][numSignal][numPoint] = 5000;
												tTrajet[numRafale][numSignal][numPoint] = profondeurPiece / speed * 1000;
											}
										}
									}
									numSignal ++;
								}
								numSeqRec ++;
							}
							
						}
					}
				}
				else{
					// Otherwise each shot takes its probe trajectory arrays, for the L wave when
					// the path origin is L and for the T wave when it is not.
					for(Sequence seq:raf.getSequences()){
						for(Tir tir:seq.getTirs()){
							if(tir.getReception().getPath_origine_L()){
								xTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathLXRebonds();
								yTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathLYRebonds();
								zTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathLZRebonds();
								tTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathLTRebonds();
							}
							else{
								xTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathTXRebonds();
								yTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathTYRebonds();
								zTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathTZRebonds();
								tTrajet[numRafale][numSignal] = tir.getReception().getTrajetSonde().getPathTTRebonds();
							}
							numSignal++;
						}
					}
				}
			}
			
			if(gateDisabledList.size()>0){
				for(GateResultDisableParam param:gateDisabledList){
					// Requests whose salvo or gate index is beyond the current configuration are
					// ignored.
					if(param.salvoIndex < nbRafales && param.gateIndex < gateDisabledBySalvo[param.salvoIndex].length){
						gateDisabledBySalvo[param.salvoIndex][param.gateIndex] = param.disabled;
					}
				}
			}
			
			if(writer != null){
				writer.write("---   Acquisition started.\r\n");
			}
		}
		catch(Exception e){}
	}

	@Override
	public void stop() {
		try{
			// Clearing this ends any pending final write loop in dataChanged().
			this.isStarted = false;
			if(writer != null){
				writer.write("---   Acquisition stopped.\r\n");
			}
		}
		catch(Exception e){}
	}

	/**
	 * Walks forward from numPorte to the first gate that is both enabled and saves AD, wrapping to
	 * 0 past the end. Example: with 3 gates where only gate 0 qualifies, a start of 1 returns 0.
	 */
	private int validGate(int numRafale,int numPorte) {
		boolean isValid = false;
		
		Porte[] tabPorte = parametresGenerauxEx[numRafale].getDefPortes().getPortes();
		while(!isValid){
			isValid = true;
			if(tabPorte[numPorte].getEnabled() == false) isValid = false;
			if(tabPorte[numPorte].getSaveAD() == false) isValid = false;
			if(!isValid)numPorte++;
			if(numPorte ==  tabPorte.length) numPorte = 0;
		}
		return numPorte;
	}

	/**
	 * Shifts the values so the midpoint of their range becomes 0. Example: [10, 20, 40] has center
	 * 25 and gives [-15, -5, 15].
	 */
	public double[] createCenterTab(double[] posAbsolue){
		int nbValue = posAbsolue.length;
		double[] centerValues = new double[nbValue];
		
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for(int i=0;i<nbValue;i++){
			if(posAbsolue[i] < min)min = posAbsolue[i];
			if(posAbsolue[i] > max)max = posAbsolue[i];
		}
		
		double center = (min + max) / 2;
		for(int i=0;i<nbValue;i++){
			centerValues[i] = posAbsolue[i] - center;
		}		
		return centerValues;
	}
	
	/**
	 * Empties the shared disabled-gate list; the cleared state is applied at the next start().
	 */
	public static void resetSendGateResult() {
		gateDisabledList.clear();
	}

	/**
	 * Queues a gate request, applied to gateDisabledBySalvo at the next start().
	 */
	public static void addSendGateDisabled(GateResultDisableParam gateParam) {
		gateDisabledList.add(gateParam);
	}
	
	/**
	 * One request: the salvo and gate indices and whether that gate's records are to be dropped.
	 */
	public static class GateResultDisableParam {
		public int salvoIndex;
		public int gateIndex;
		public boolean disabled;
	}
}
