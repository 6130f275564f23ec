/*
 * Keeps an emission signal model in step with a programmable emitter device. Waveforms are either
 * one common signal built by computeSignal from frequency, damping and emission voltage, or a
 * table indexed [sequence][shot][channel]; setSignalCommun switches between the two. Most setters
 * store their value and also push it to the device or recompute the waveform. Device writes of the
 * signal or impedance type pause the data download while they run. computeSignal does nothing
 * until setParent has been called, and initUsParameters writes to the device set by setAppareil.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SignalEmission;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.deviceextend.MultixEmetteurProg;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

import java.beans.PropertyVetoException;

public class SignalEmissionEx extends SignalEmission{
	
	/**
	 * This is the device that receives the settings. setAppareil casts its argument, so the device
	 * passed must be a MultixEmetteurProg.
	 */
	MultixEmetteurProg appareil;

	/**
	 * The parent general-parameters node supplies the emission voltage and locates the burst
	 * (Rafale) this signal belongs to.
	 */
	ParametresGeneraux peer;
	
	
	/**
	 * the init of us parameters
	 * @throws AppliException
	 */
	public void initUsParameters() throws AppliException{
		try {
			
			// A missing offset table becomes 128 zero offsets. An existing one is set again only
			// so that the override sends it to the device.
			if(getDeltaVoies()==null){
				setDeltaVoies(new double[128]);
			}
			else{
				setDeltaVoies(getDeltaVoies());
			}

		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		if(getTabSignals()==null){
			
			try {
				computeSignal();
				// The common amplitudes are wrapped as a 1x1x1 table so that later code can read
				// them at [0][0][0].
				double[][][][] tab = new double[1][1][1][];
				tab[0][0][0] = getAmplitudes();
				setTabSignals(tab);
			} catch (PropertyVetoException e) {
			}
		}
		else{
			boolean signalCommun = getSignalCommun();
			appareil.setSignalCommun(signalCommun);			
			if(signalCommun){
				try {
					double[][][][] tab = getTabSignals();
					tab[0][0][0] = getAmplitudes();
					setTabSignals(tab);
				} catch (PropertyVetoException e) {
					e.printStackTrace();
				}
				appareil.setSignalEmission(getTabSignals()[0][0][0]);
			}
			else{
				// Absolute shot numbering on the device continues from the shots of preceding
				// bursts. numTirAbs rises by one per shot across all sequences.
				RafaleEx raf = (RafaleEx)Rafale.getRafale(peer);
				int numTirAbs = raf.getNbTirRafalesPrecedentes();
				double[][][][] tab = getTabSignals();
				for(int numSeq=0;numSeq<tab.length;numSeq++){
					double[][][] tabS = tab[numSeq];
					for(int numTir = 0; numTir<tabS.length;numTir++){
						double[][] tabT = tabS[numTir];
						int[] voiesE = raf.getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
						int voie =0;
						for (int numVoie = 0; numVoie < tabT.length; numVoie++){
							voie = numVoie;
							// A logical channel index maps to the shot's physical emission channel
							// when the shot lists one for that index; otherwise the index is used
							// as is.
							if(voiesE!=null){
								if(numVoie<voiesE.length){
									voie = voiesE[numVoie];
								}
							}
							appareil.setSignalEmission(numTirAbs, voie ,tabT[numVoie]);
						}
						numTirAbs++;
					}
				}
			}
		}
		// Impedance is forced before it is read back, so in classic mode the device gets the value
		// implied by the preamp gain.
		forceImpedanceClassique();
		appareil.setImpedanceType(getImpedanceType());
		appareil.setImpedance(getImpedance());
		appareil.setGainPreampli(getGainPreampli());	

	}
	
	/**
	 * surcharge de la méthode setSignalCommun
	 * @param b true si signal commun, false sinon
	 * @throws PropertyVetoException
	 */
	public void setSignalCommun(boolean b)throws PropertyVetoException{
		try{
			boolean oldB = getSignalCommun();
			super.setSignalCommun(b);
			// Setting the current mode again does nothing, so an unchanged flag never rebuilds the
			// table.
			if(oldB==b){
				return;
			}
			if(b){
				// On the return to common mode the per-channel table is dropped and the shared
				// waveform is recomputed and programmed.
				setTabSignals((double[][][][])null);
				computeSignal();
				return;
			}
			//passage en signal non commun
			if(peer==null)
				return;
			Rafale raf = Rafale.getRafale(peer);
			Sequence[] tabSeq = raf.getSequences();
			double[][][][] cour = getTabSignals();
			boolean alreadyAllocate =true;
				
			// The existing table is kept only when its shape matches exactly: one entry per
			// sequence, per shot and per emission channel. Any mismatch leads to a full
			// reallocation that overwrites every channel.
			if(cour!=null){
				if(cour.length == tabSeq.length){
					for(int numSeq=0;numSeq<tabSeq.length;numSeq++){
						Tir[] tabTir = tabSeq[numSeq].getTirs();
						if(cour[numSeq].length == tabTir.length){
							for(int numTir=0;numTir<tabTir.length;numTir++){
								int nbVoies = tabTir[numTir].getEmission().getNbVoiesEmission();
								if(cour[numSeq][numTir].length != nbVoies){
									alreadyAllocate=false;
									break;
								}
							}
							if(!alreadyAllocate)
								break;
						}
						else{
							alreadyAllocate=false;
							break;
						}
					}
				}
				else{
					alreadyAllocate=false;
				}
			}
			else{
				alreadyAllocate=false;
			}
			if(!alreadyAllocate){
				double[][][][] tabSignal = new double[tabSeq.length][][][];
				// The table is installed before it is filled, because setSignal writes into the
				// table returned by getTabSignals. The super call above has already cleared the
				// common flag, which setSignal also requires.
				setTabSignals (tabSignal);
				double[] tabAmpl = getAmplitudes();
				for(int numSeq=0;numSeq<tabSeq.length;numSeq++){
					Tir[] tabTir = tabSeq[numSeq].getTirs();
					tabSignal[numSeq] = new double[tabTir.length][][];
					for(int numTir=0;numTir<tabTir.length;numTir++){
						int nbVoies = tabTir[numTir].getEmission().getNbVoiesEmission();
						tabSignal[numSeq][numTir] = new double[nbVoies][];
						for(int numVoie=0;numVoie<nbVoies;numVoie++){
							// Each channel starts from the common amplitudes, and the settings are
							// not rewritten after each channel.
							setSignal(numSeq, numTir,numVoie,tabAmpl,false);
						}
					}
				}
			}
	
		}
		catch(AppliException ae){
			ae.process();
		}

	}
	
	/**
	 * permet de forcer un signal d'emission, utilise uniquement si l'emission n'est pas en signal commun
	 * @param numSequence le numéro de sequence (0 à n)
	 * @param numTir le numero de tir (0 à n)
	 * @param numVoie le numéro de voie
	 * @param signal le signal à programmer
	 * @param reStart true si le reglage doit être reecrit apres le passage de la commande
	 * @throws AppliException
	 */
	public void setSignal(int numSequence,int numTir, int numVoie,double[] signal,boolean reStart) throws AppliException{
		if(getSignalCommun()){
			throw new AppliException("Impossible de forcer un signal en mode signal commun");
		}
		appareil.setSignalCommun(getSignalCommun());
		RafaleEx raf = (RafaleEx)Rafale.getRafale(peer);
		// The device addresses shots by their absolute index, not by their position within the
		// sequence.
		int numTirAbs = raf.getSequences(numSequence).getTirs(numTir).getIndex();
		int[] voiesE = raf.getSequences(numSequence).getTirs(numTir).getEmission().getVoieEmissions();
		int voie =numVoie;
		if(voiesE!=null){
			if(voie<voiesE.length){
				voie = voiesE[numVoie];
			}
		}
		appareil.setSignalEmission(numTirAbs, voie ,signal);

		double[][][][] tab = getTabSignals();
		if(tab ==null){
			throw new AppliException("Impossible de forcer un signal, tableau non défini");
		}
		tab[numSequence][numTir][numVoie] = signal;
		if(reStart)
			writeReglage();
	}

	/**
	 * associe l'appareil que l'on commande à l'objet
	 * @param appareil l'appareil à associer
	 */
	public void setAppareil(MS8UsMDevice appareil) {
		this.appareil = (MultixEmetteurProg)appareil;
	}
	
	/**
	 * calcule le signal d'emission et le programme en mode signal commun
	 * @throws AppliException 
	 */
	public void computeSignal() throws AppliException{
		int nbPoints = 8192;
		if(peer == null){
			return;
		}
		try{
			// Zero damping and zero frequency are replaced through the super setters, which bypass
			// the overrides that would call computeSignal again.
			if(getAmortissement()==0){
				super.setAmortissement(70.0);
			}
			if(getFrequence()==0){
				super.setFrequence(1);
			}
			if(getDeltaVoies()==null){
				setDeltaVoies(new double[128]);
			}
		}
		catch(PropertyVetoException pve){
			
		}
		boolean debug = getCourbeDebug();
		
		// omega is the sine period in samples: frequency 1 gives 100 samples per cycle, and
		// frequency 2 gives 50.
		double omega = 100/getFrequence();
		int nbPointsUtils = 8192;
		// The length is trimmed to a whole number of periods plus one. With omega 100, 8191 is not
		// a multiple of 100, so the length becomes 81*100+1 = 8101.
		if((nbPointsUtils-1)%(omega)!=0)
			nbPointsUtils = ((int)((int)(nbPoints/omega) * omega)) +1;
		double[] signal = new double[nbPointsUtils];
		int offset = nbPointsUtils/2;
		double offsetAmpl= (double)getOffsetDebug()/16384.0;
		if(!debug)
			offsetAmpl = 0;
		double amortissement = getAmortissement();
		// Damping 100 would make the Gaussian width zero and cause a division by zero, so it is
		// capped at 99.5.
		if(amortissement==100){
			amortissement=99.5;
		}
		
		for(int i=0;i<nbPointsUtils;i++){
			// The Gaussian envelope is centred on the middle sample, with a width of
			// 2*pi*omega*(100-damping)/100 samples; for example, about 188 samples with omega 100
			// and damping 70.
			double gauss = Math.exp(-(Math.pow((Math.abs(-(nbPointsUtils/2)+i) / (2*Math.PI*omega*(100.0-amortissement)/100.0)),2))); 
			if(debug)
				gauss = 1;
			double val = i*2*Math.PI/omega;
			if(val!=0)
				signal[i] = Math.sin( val) * gauss;
			else
				signal[i] = 0;				
		}
		if(debug){
			// For the debug curve, the last 100 samples are always zeroed, then zeroing continues
			// backwards until a sample below 0.005 is met.
			for(int i=nbPointsUtils-1;(i>0 );i--){
				if(	(i<nbPointsUtils-100) && (signal[i]<0.005))
					break;
				signal[i] = 0;				
			}
		}
		//normalisation tension
		double maxPos=0;
		double maxNeg = 0;
		for(int i=0;i<nbPointsUtils;i++){
			if(signal[i]>maxPos){
				maxPos =signal[i];
			}
			if(signal[i]<maxNeg){
				maxNeg =signal[i];
			}
		}
		// maxPos becomes the peak magnitude, whether positive or negative.
		if(Math.abs(maxNeg)>maxPos)
			maxPos = -maxNeg;
		double tensionMax = 70;
		double coeff = 1.45;
		double offsetTension = -5;
		if(appareil!=null){
			coeff = appareil.getTensionUnitDef().scale;
			offsetTension = appareil.getTensionUnitDef().offset;
		}
		// The scaling makes the output peak equal (voltage*scale - offset)/70 before clipping.
		// With the default scale and offset and a voltage of 20, that is (29+5)/70, about 0.49 of
		// full range; larger voltages clip to plus or minus 1.
		maxPos = (maxPos * tensionMax)/((peer.getTensionEmmission()*coeff)-offsetTension); 
		for(int i=0;i<nbPointsUtils;i++){
			if(debug){
				signal[i] = 0.9 * signal[i]/maxPos;
			}
			else{
				signal[i] = signal[i]/maxPos;
			}
			if(signal[i]>1)
				signal[i]=1;
			if(signal[i]<-1)
				signal[i]=-1;
		}
		int longueurTab = signal.length;
		int lastIndex = 0;
		// Finds the last near-zero sample before the signal first exceeds 0.05, then trims that
		// many samples from both ends, relying on the symmetric envelope.
		for(int i=0;i<signal.length;i++){
			if(Math.abs(signal[i])<0.0001){
				lastIndex = i;
			}
			if(Math.abs(signal[i])>0.05){
				break;
			}
		}
		longueurTab-=(2*lastIndex);
		double[] amplitude = new double[longueurTab];
		for(int i=0;i<longueurTab;i++){
			// The debug offset (offsetDebug/16384, zero outside debug mode) is added after
			// normalisation, so it can move samples beyond plus or minus 1.
			amplitude[i] = signal[lastIndex+i] + offsetAmpl;
		}
		try{
			// In per-channel mode the computed waveform is discarded; only common mode stores and
			// programs it.
			if(getSignalCommun()){
				setAmplitudes(amplitude);
				programmAmplitudes(amplitude);
			}
		}
		catch(PropertyVetoException pve){
			throw new AppliException(pve);
		}
		
	}
	
	/**
	 * retourne l'amplitude du signal courant
	 * @return amplitude du signal courant
	 */
	public double[] getAmplitudesCour(int numSeq,int numTir,int numVoie){
		if(getSignalCommun()){
			return getAmplitudes();
		}
		// A negative channel index reads channel 0.
		if(numVoie<0)
			numVoie=0;
		return getTabSignals()[numSeq][numTir][numVoie];
	}
	
	/**
	 * programme les amplitudes que l'on souhaite emettre lors de l'acquisition
	 */
	public void programmAmplitudes(double[] tab){
		try {
			// The download is stopped while the device is reprogrammed, and restarted only if it
			// was running before.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			if(isStarted)
				DataDownloadAdapter.getInstance().stop();
			if(appareil!=null){
				appareil.setSignalCommun(getSignalCommun());
				appareil.setSignalEmission(tab);
			}
			if(isStarted)
				DataDownloadAdapter.getInstance().start();
		} catch (AppliException ae) {
			ae.process();
		}		
	}
	
	/**
	 * on recalcule le tableau d'amplitude si la frequence change
	 */
	public void setFrequence(double f) throws PropertyVetoException {
		
		// This setter and the three that follow each recompute the waveform and, in common mode,
		// reprogram it. A failure there is ignored, so the property change still stands.
		super.setFrequence(f);
		
		try {
			computeSignal();
		} catch (AppliException e) {
		}
	}
	
	public void setCourbeDebug(boolean b) throws PropertyVetoException {
		super.setCourbeDebug(b);
		
		try {
			computeSignal();
		} catch (AppliException e) {
		}
	}
	
	
	public void setOffsetDebug(int b) throws PropertyVetoException {
		super.setOffsetDebug(b);
		
		try {
			computeSignal();
		} catch (AppliException e) {
		}
	}
	
	/**
	 * on recalcule le tableau d'amplitude si l'amortissement change
	 */
	public void setAmortissement(double a) throws PropertyVetoException {
		
		super.setAmortissement(a);
		
		try {
			computeSignal();
		} catch (AppliException e) {
		}
	}
	
/**
 * modification de la valeur du gain preamplificateur
 * @param index
 * @throws PropertyVetoException
 */
	public void setGainPreampli(int index)throws PropertyVetoException{
		
		// The gain is stored before the impedance is forced, because forceImpedanceClassique reads
		// it.
		super.setGainPreampli(index);
		forceImpedanceClassique();

		try{
			if(appareil!=null){
				appareil.setGainPreampli(index);
			}
		}
		catch(AppliException ae){
			ae.process();
		}
	}
	

	/**
	 * modification de l'offset des voies
	 * @param tab offset des voies
	 * @throws PropertyVetoException
	 */
	public void setDeltaVoies(double[] tab) throws PropertyVetoException{

		try{
			if(appareil!=null){
				appareil.setOffsetCoupureVoies(tab);
			}
		}
		catch(AppliException ae){
			ae.process();
		}
		
		super.setDeltaVoies(tab);

	}
	
	public void setImpedanceType(int type) throws PropertyVetoException{

		try{
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			if(isStarted)
				DataDownloadAdapter.getInstance().stop();
			if(appareil!=null){
				appareil.setImpedanceType(type);
			}
			if(isStarted)
				DataDownloadAdapter.getInstance().start();
		}
		catch(AppliException ae){
			ae.process();
		}
		
		// The type is stored after the device call. The impedance is then derived again, because
		// classic type 0 sets it from the gain.
		super.setImpedanceType(type);
		
		forceImpedanceClassique();

	}

	
	public void setImpedance(int val) throws PropertyVetoException{

		super.setImpedance(val);

		try{
			if(appareil!=null){
				appareil.setImpedance(val);
			}
		}
		catch(AppliException ae){
			ae.process();
		}
	}

	/**
	 * on mets le parent à l'objet, c'est à dire le noeud ParametreGeneraux du ReglageUS
	 * associé
	 * @param peer
	 */
	public void setParent(ParametresGeneraux peer) {
		// Recomputes now, because computeSignal does nothing until the parent is known.
		this.peer = peer;
		
		try {
			computeSignal();
		} catch (AppliException e) {
			e.process();
		}
		
	}

	private class TableModelCoupeVoie extends DCloneableAbstractTableModel{
		/**
		 * The table has a fixed 128 rows, so getDeltaVoies is expected to hold at least 128
		 * values.
		 */
		int nbVoies =128;

		public boolean isCellEditable(int rowIndex, int columnIndex){
			if(columnIndex==1)
				return true;
			return false;
		}
		public Object clone(){
			return null;
		}
		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return nbVoies;
		}

		public Object getValueAt(int row, int column) {
			if(column==0){
				// Column 0 shows one-based channel numbers; column 1 shows the editable offset.
				return new Integer(row+1);
			}
			else{
				double[] delta = getDeltaVoies();
				return new Double(delta[row]);
			}
		}

		public void setEqualTo(Object objclone){}

		public Class getColumnClass(int column){
			if(column==0){
				return Integer.class;
			}
			else{
				return Double.class;
			}
		}
		public String getColumnName(int column){
			if(column==0){
				return "Voie";
			}
			else{
				return "Offset";
			}
		}

		public void setValueAt(Object val,int row, int column){
			try{
				if(column==1){
					double[] tab = getDeltaVoies();
					// Edits the offset array in place and sets it again so that the override sends
					// it to the device, then reprograms the common amplitudes.
					tab[row]=((Double)val).doubleValue();
					setDeltaVoies(tab);
					
					programmAmplitudes(getAmplitudes());
				}
			}
			catch(PropertyVetoException pve){
				(new AppliException(pve)).process();
			}
		}

	}
	TableModelCoupeVoie tableModel = new TableModelCoupeVoie();
	/**
	 * retourne le tableModel pour l'edition des offset des voies
	 */
	public DCloneableAbstractTableModel getTableModelEditionVoies() {
		return tableModel;
	}
	
	/**
	 * en impedance classique, fixe l'impedance selon le gain preamplificateur
	 */
	private void forceImpedanceClassique(){
		try{
			// Classic impedance type 0 maps preamp gain 0, 1, 2 and 3 to impedance 4, 9, 11 and
			// 12. Other gains and other types leave the impedance unchanged. Going through
			// setImpedance also sends the value to the device.
			if(getImpedanceType()==0){
				int valPreAmpli = getGainPreampli();
				switch(valPreAmpli){
					case 0: {
						setImpedance(4);
						break;
					}
					case 1: {
						setImpedance(9);
						break;
					}
					case 2: {
						setImpedance(11);
						break;
					}
					case 3: {
						setImpedance(12);
						break;
					}
				}
			}
		}
		catch(PropertyVetoException e){
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing without a device, and failures are only printed.
	 */
	public void writeReglage(){
		try {
			if(appareil!=null){
				appareil.writeReglage();
			}
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}
}
