/*
 * Builds a one-column echo-dynamic curve whose rows are nbColonne position bins of width
 * pasColonne starting at offsetColonne, each holding the largest absolute amplitude of the
 * source's gate echo over the shots of the salvos chosen by getRafToDraw. On each FIFO frame,
 * dataChanged reads the central shot's position, maps it to a bin with getColonne and raises that
 * bin using data indices that getNumDataToDraw computes once. Alternatively initJob configures a
 * Job with aligned shot and data-id arrays, reads synchronously and calls display, and doDisplay
 * rebuilds the whole table from per-trigger peak values. In both paths a bin value of 1 marks a
 * bin not yet written.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.ModelGate;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.sourcemanager.Source;

import java.beans.PropertyVetoException;
import java.util.Arrays;

public class TableModelAscanEchoDyn extends TableModelAscan implements JobDisplayable, ModelGate{

	/**
	 * Bin width in the carto position unit; with offsetColonne and nbColonne it spans
	 * offsetColonne to offsetColonne+nbColonne*pasColonne.
	 */
	double pasColonne;
	double offsetColonne;
	int nbColonne;

	public TableModelAscanEchoDyn (String [] dims,TableModelSourceEx tableModelSourceEx, Source objSource, double offsetColonne, double pasColonne, int nbColonne){
		super(dims,tableModelSourceEx,objSource);

		this.nbColonne=nbColonne;
		this.pasColonne=pasColonne;
		this.offsetColonne=offsetColonne;
	}

	@Override
	public double getColStep(int col) {
		return pasColonne;
	}

	@Override
	public double getColOffset(int col) {
		// Only column 0, the position axis, carries an offset; the amplitude column starts at 0.
		if (col!=0) return 0;
		return offsetColonne;
	}

	@Override
	public int[] getSteppedColumn() {
		// A single-element array holding 0, marking column 0 as the stepped axis.
		return new int[1];
	}

	@Override
	public int getRowCount() {
		return nbColonne;
	}

	@Override
	public double getMinC(int column) {
		if (column==0) return getColOffset(0);
		// When getNumVoie is 0 and getModeRedresse is true for the current salvo, the lower bound
		// is 0 instead of the salvo's minimum amplitude.
		if (sourceUS.getNumVoie()==0&&
			sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getModeRedresse()){
			return 0;
		}
		return sm.getMinAmplitude(sourceUS.getNumRafale());
	}

	@Override
	public double getMaxC(int column) {
		// Example: offset 10, step 0.5 and 200 rows give an upper bound of 10+200*0.5=110.
		if (column==0) return getColOffset(0)+getRowCount()*getColStep(0);
		return sm.getMaxAmplitude(sourceUS.getNumRafale());
	}

	/**
	 * Pairs of [shot index, absolute data index], built on the first dataChanged and reused for
	 * later frames.
	 */
	int [][] indiceDatasToDraw;


	/**
	 * Number of peak values per trigger, set by initJob to the number of shots given to the job
	 * and used by doDisplay to slice job results.
	 */
	int nbValParTrame=0;

	/**
	 * One-element scratch buffers reused for every read from the FIFO buffers.
	 */
	short[] tabVal = new short[1];
	float [] tabCarto = new float[1];

	@Override
	public void dataChanged(FifoOutDesc outDesc) {

		if(indiceDatasToDraw==null) 
			indiceDatasToDraw=getNumDataToDraw(outDesc);

		if(tab==null) {
			// Bins start at 1 rather than 0, because the neighbour fill below treats 1 as not yet
			// written.
			tab=new short[nbColonne];
			Arrays.fill(tab, (short)1);
		}
		doFireStructure = true;


		//-----Valeur
		int nbDatas=indiceDatasToDraw.length;
		short max=0;

		//------Carto
		int numTirCentral = outDesc.offsetDesc.length/2;
		if (numTirCentral<0) numTirCentral=0;

		// Reads one float at a fixed distance after the central shot's offset in the rolling FIFO
		// buffer and uses it as the scan position.
		ByteBufferUtil.get(tabCarto, 0, 1, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) (outDesc.offsetDesc[numTirCentral]) + 20));


		// Example: raw 12.3 plus a salvo offset of 0.2 gives 12.5, and with offsetColonne 10 and
		// pasColonne 0.5 this maps to bin floor(2.5/0.5)=5.
		tabCarto[0]+=	sm.getOffsetCartoScanning(sourceUS.getNumRafale());
		int col=	getColonne(tabCarto[0]);

		//Remplissage du tableau
		if(col<0||col>=tab.length) return;
		// A negative sample replaces the running max when its magnitude is larger, so max ends as
		// the largest absolute amplitude among the selected data.
		for (int i=0; i< nbDatas; i++){
			ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, indiceDatasToDraw[i][0]);

			DataDesc dd = sd.datasDesc[indiceDatasToDraw[i][1]];
			ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, dd.offset);

			if(tabVal[0]>max&&tabVal[0]>0) max = tabVal[0];
			if(tabVal[0]<-max&&tabVal[0]<0) max = GraphicAlgo.absAmplitude(tabVal[0]);
		}
		// Across frames a bin is only raised here, so it keeps the highest peak seen at that
		// position.
		if (max>tab[col]) tab[col]=max;
		// If the previous bin still holds the marker 1, it takes this frame's peak, so a one-bin
		// jump between frames leaves no gap.
		if (col>0&&tab[col-1]==1)	tab[col-1]=max;
	}

	private int getColonne (double pos){
		// Example: pos 12.5, offset 10, step 0.5 gives 5; positions below the offset give negative
		// indices, which callers reject.
		return (int) Math.floor((pos-offsetColonne)/pasColonne);
	}

	public boolean[] getRafToDraw(){
		// When the source stores no salvo selection, only its own salvo is selected and the array
		// is stored back so later calls return it; a vetoed store is reported through
		// AppliException and the local array is still returned.
		boolean [] rafToDraw=sourceUS.getRafalesEchoDyns();
		if(rafToDraw==null){
			rafToDraw=new boolean[sm.getRafalesLength()];
			rafToDraw[sourceUS.getNumRafale()]=true;
			try {
				sourceUS.setRafalesEchoDyns(rafToDraw);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}	
		return rafToDraw;
	}

	/** <code> [][0]=numtr et  [][1]=numData </code> **/
	private int[][] getNumDataToDraw(FifoOutDesc outDesc){
		int [][] indiceDatas=null;

		boolean [] rafToDraw = getRafToDraw();
		int nbR =  rafToDraw.length;
		int numPorte;
		Source [] tabS = sm.getSources();


		// Sized as the sum of getNbSignauxTotal over the selected salvos; the second pass writes
		// one row per shot of those salvos.
		int tabSize = 0;

		for (int numRafale=0; numRafale<nbR; numRafale++){
			RafaleEx raf = sm.getRafales(numRafale);

			if(rafToDraw[numRafale] ){
				tabSize += raf.getNbSignauxTotal();
			}
		}

		indiceDatas=new int[tabSize][2];

		tabSize=0;

		numPorte = sourceUS.getNumPorte();
		for (int numRafale=0; numRafale<nbR; numRafale++){
			RafaleEx raf = sm.getRafales(numRafale);

			if(rafToDraw[numRafale] ){

				// The gate index defaults to this source's gate and is replaced by the gate of the
				// first source found on the salvo being processed.
				for (int numS=0; numS<tabS.length; numS++)
					if (tabS[numS].getNumRafale()==numRafale){
						numPorte = tabS[numS].getNumPorte();
						break;
					}

				Sequence[] tabSeq  = raf.getSequences();
				int nbSeq = tabSeq.length;
				for (int numSeq=0; numSeq<nbSeq; numSeq++){

					Tir [] tabTir=tabSeq[numSeq].getTirs();

					int nbTirs = tabTir.length;
					for (int numTir=0; numTir<nbTirs; numTir++){

						int nbSignauxDansTir = tabTir[numTir].getNbSignaux();
						int numData=0;
						// Data index of the wanted echo is the echoes of all earlier gates times
						// the shot's signal count plus the chosen echo number; e.g. echo counts
						// {2,3}, gate 1, 4 signals, echo 1 give 2*4+1=9.
						for (int numP=0; numP<numPorte; numP++)
							numData+=sm.getNbEchoPorte(sourceUS.getNumRafale())[numP]*nbSignauxDansTir;
						numData+=tableModelSourceEx.getNumDataValue();

						indiceDatas[tabSize][0]=tabTir[numTir].getIndex();

						ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, tabTir[numTir].getIndex());
						int indiceDataCour=0, indiceAbsolu=0;
						DataDesc [] tabDD = sd.datasDesc;

						// recherche de l indice absolu de la numData-ieme donnee de type 8
						for(int numD=0;numD<tabDD.length;numD++){
							indiceAbsolu=numD;
							if(tabDD[numD].dataType==8){
								if (indiceDataCour==numData) break;
								indiceDataCour++;
							}
						}
						indiceDatas[tabSize++][1]=indiceAbsolu;

					}
				}
			}
		}

		return indiceDatas;
	}

	@Override
	protected void initJob () throws AppliException{

		// No job is set up while acquisition is running or when there is no acquisition accessor.
		if (getEnAcquisition()) return;
		if (sm.getAcqAccessor()==null) return;
		if (job==null) job = new Job();

		job.setAcqAccessorOwner(sm);
		job.setDisplayable(this);

		// The job reads between the first and last bin edges, the same range as the position
		// column.
		float deb = (float)offsetColonne;
		float fin = (float)(offsetColonne+pasColonne*nbColonne);

		tableModelSourceEx.getType();
		ControleZoneEx cz = sm.getControleZone();
		int	indicePorte=sourceUS.getNumPorte();
		int	indiceEcho=tableModelSourceEx.getNumDataValue();
		int	indiceRafale=sourceUS.getNumRafale();
		int	indiceSeq=sourceUS.getNumSequence();
		int	indiceNumTir=sourceUS.getNumTir();
		int indiceSeqRec=sourceUS.getNumSequenceRec();
		int indiceTirRec=sourceUS.getNumSignalRec();

		job.setGateId(indicePorte);

		//nombre de signaux par sequence de reconstruction
		int [] shotsPerSeqRec=null;
		// Signal counts per reconstruction sequence of the source's shot stay null when that shot
		// has no reconstruction; both cases go to getIdAD.
		Tir tir=sm.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceNumTir);
		Reconstruction rec= tir.getReception().getReconstruction();
		if (rec!=null){
			int seqRecLength = rec.getSequenceReconstructionsLength();
			shotsPerSeqRec=new int[seqRecLength ];

			for (int s=0;s<seqRecLength ;s++)
				shotsPerSeqRec[s]=  rec.getSequenceReconstructions(s).getSignalsLength();
		}

		int gatesNb = sm.getNbPorte(indiceRafale);
		int [] nbEchoesPerGate=new int[gatesNb];
		for (int i = 0;i<gatesNb;i++) nbEchoesPerGate[i]=sm.getNbEchoPorte(indiceRafale)[i];

		// Data per trigger is the echo count of the source's gate.
		job.setNbData(nbEchoesPerGate[indicePorte]);

		int idData=AcqAccessorImpl.getIdAD(
				indicePorte,
				indiceEcho,
				nbEchoesPerGate,
				indiceSeqRec,
				indiceTirRec,shotsPerSeqRec);



		job.setIdInData(idData);
		int [] shots = null;

		job.setDataDescType(8);

		boolean [] tabRaf = getRafToDraw();

		int[] idDataParTir = null;


		Source [] tabS = sm.getSources();

		// For each selected salvo, appends its full-salvo physical shot ids to shots and the
		// matching data id, computed with the gate of the first source on that salvo or else this
		// source's, to idDataParTir, keeping both arrays the same length and aligned.
		for (int i=0;i<tabRaf.length;i++){
			//recuperer le bon idData
			if (tabRaf[i]){
				int[] shottmp=cz.getAbsolutePhysicalShotsIdsFullSalvo(i);
				int numPorteCour=indicePorte;
				int idCour=idData;
				for (int numS=0; numS<tabS.length; numS++)
					if (tabS[numS].getNumRafale()==i){
						numPorteCour = tabS[numS].getNumPorte();
						idCour=AcqAccessorImpl.getIdAD(
								numPorteCour,
								indiceEcho,
								nbEchoesPerGate,
								indiceSeqRec,
								indiceTirRec,shotsPerSeqRec);
						break;
					}
				if (shots==null) {
					shots=shottmp;
					idDataParTir=new int[shottmp.length];
					for (int f=0;f<shottmp.length;f++)
						idDataParTir[f]= idCour;
				}
				else {
					int[] newShot=new int[shots.length+shottmp.length];
					System.arraycopy(shots, 0, newShot, 0, shots.length);
					System.arraycopy(shottmp, 0, newShot, shots.length, shottmp.length);
					shots=newShot;

					//on ajoute les datas de index de la série des shots ajoutés
					int[] idDataTmp=new int[shottmp.length];
					for (int f=0;f<shottmp.length;f++)
						idDataTmp[f]= idCour;
					int[] newIdData=new int[idDataParTir.length+idDataTmp.length];

					System.arraycopy(idDataParTir, 0, newIdData, 0, idDataParTir.length);
					System.arraycopy(idDataTmp, 0, newIdData, idDataParTir.length, idDataTmp.length);
					idDataParTir=newIdData;
				}

			}
		}
		//si on n'a pas trouvé de shots
		if (shots==null) return;

		job.setIdInDataByShot(idDataParTir);

		// Each trigger yields one peak value per shot, so doDisplay slices results with this
		// count.
		nbValParTrame=shots.length;
		job.setShots(shots);

		float[] beginsVal=new float[1];
		beginsVal[0]=deb;
		float[] endsVal=new float[1];
		endsVal[0]=fin;

		job.setBeginsVal(beginsVal);
		job.setEndsVal(endsVal);

		job.setReadInThread(false);
		job.readData();

		display();
	}


	@Override
	protected void doDisplay() throws AppliException {
		int nbTrames=	job.getTriggersLength();


		if (tab==null)
			tab= new short [nbColonne];

		// Every call rebuilds the curve from scratch, with all bins back at the marker 1.
		Arrays.fill(tab,(short)1);

		boolean [] colTraite = new boolean [nbColonne];

		for (int i=0;i<nbTrames ;i++){

			// Each trigger is binned by the first carto position the job returns for it.
			int col=	getColonne(job.getPosCarto(i,nbValParTrame)[0]);
			if (col<0||col>=nbColonne||col>=nbColonne) continue;



			short  [] tab2 = job.getPeakValues(i,nbValParTrame);
			if (!colTraite[col]) tab[col]=1;
			for (int j=0;j<nbValParTrame;j++){
				short ampl=tab2[j];
				if (ampl>tab[col]&&ampl>0) tab[col]=ampl;
				// Negative peaks are stored as their magnitude; Short.MIN_VALUE is first clamped
				// to -32767 because its negation does not fit in a short.
				if (ampl<-tab[col]&&ampl<0) {
					if (ampl==Short.MIN_VALUE)ampl=(short)(Short.MIN_VALUE+1);
					tab[col]=(short) -ampl;
				}
			}
			colTraite[col]=true;
			// Prefills an unprocessed next bin with this peak so it does not show the marker; a
			// later trigger in that bin resets it to 1 first because colTraite is still false
			// there.
			if (col<tab.length-1&&!colTraite[col+1]) tab[col+1]=tab[col];
		}
	}

	@Override
	public double getGateHeightPercent() {
		if (sm!=null){
			// Height of the source's gate for its shot, taken from the salvo's gate definitions;
			// without a source manager 100 is returned.
			double hauteur = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getDefPortes().getPortes(sourceUS.getNumPorte()).getHauteurs(sourceUS.getNumTir());
			return hauteur;
		}
		return 100;
	}

	@Override
	public void dispose() throws AppliException {

		super.dispose();

		// Drops the cached index table and scratch buffers.
		indiceDatasToDraw=null;

		tabVal=null;
		tabCarto=null;

	}

	@Override
	public double getGateStart() {
		throw new UnsupportedOperationException ();
	}

	@Override
	public double getGateEnd() {
		throw new UnsupportedOperationException ();
	}
}
