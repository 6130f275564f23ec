package fr.callarex.hardwareadapter;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayDetails;
import fr.m2m.multi2000.sequencer.FifoOut;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.AlarmDataDesc;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.SocketChannel;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Cette classe met a jour la socket 
 *
 */
public class AssynchronousDisplayDataTreat  implements AssynchronousDisplay, AssynchronousDisplayDetails { 
	
	/**
	 * Sizes and start offsets of the pending block in each circular fifo, set by setcurrentState
	 * and read by dataChanged.
	 */
	private int sizeDesc = 0;
	private int sizeData = 0;
	private int sizeAD = 0;
	private int ptrDesc = 0;
	private int ptrData = 0;
	private int ptrAd = 0;
	
	/**
	 * Shared scratch buffer for every 4-byte int written; one instance per object, so writes must
	 * not run on two threads at once.
	 */
	ByteBuffer byteBuffer4Size = ByteBuffer.allocateDirect(4);
	
	private static int SIZE_DATA_DESC_STANDARD = 9 * 4;//Taille standard d'un dataDesc non alarm
	ByteBuffer byteBuffer9x4Size = ByteBuffer.allocateDirect(SIZE_DATA_DESC_STANDARD);
	
	/** 
	 * Buffer pour les descripteurs d'alarme
	 * (agrandi si necessaire)
	 */
	ByteBuffer byteBufferAlarm = ByteBuffer.allocateDirect(32);
	
	private Vector<SocketChannel> vDatasocketChannel = null;
	
	public AssynchronousDisplayDataTreat(Vector<SocketChannel> v) {
		vDatasocketChannel = v;
	}
	
	private boolean sendFifo = false;
	/**
	 * Si true, demande l'envoi de la table de descripteur des tirs
	 * en une fois
	 * @param sendFifo
	 */
	public void sendFifoOutDesc(boolean sendFifo) {
		this.sendFifo = sendFifo;
	}
	
	/**
	 * Transfert un entier sur la socket
	 * (ordre big endian par defaut du ByteBuffer)
	 * @param s
	 * @param val
	 * @throws IOException
	 */
	private void send(SocketChannel s, int val) throws IOException {
		byteBuffer4Size.position(0);
		byteBuffer4Size.putInt(val);
		byteBuffer4Size.position(0);
		byteBuffer4Size.limit(4);
		for(int write = 0; write != 4;) {
			write += s.write(byteBuffer4Size);
		}		
	}
	
	/**
	 * Transfert une DataDesc sur la socket
	 * @param s
	 * @param dataDesc
	 * @throws IOException
	 */
	private void send(SocketChannel s, DataDesc dataDesc) throws IOException{
		// Standard descriptors use the fixed 36-byte buffer; alarm descriptors switch to
		// byteBufferAlarm, grown when needed and never shrunk.
		ByteBuffer bufferCour = byteBuffer9x4Size;
		int sizeToWrite = SIZE_DATA_DESC_STANDARD;
		if(dataDesc.dataType == 42) {
			//On a a faire a une alarmDataDesc => la structure avec
			//les descripteur alarmes
			AlarmDataDesc alarmDataDesc =  (AlarmDataDesc)dataDesc;
			int nbAlarm = alarmDataDesc.nbAlarm;
			// Nine standard ints, then nbAlarm, then one int per alarm: with 3 alarms, 36 + 4*4 =
			// 52 bytes.
			sizeToWrite = SIZE_DATA_DESC_STANDARD + (nbAlarm+1)*4;
			
			if(byteBufferAlarm.capacity() < sizeToWrite) {
				byteBufferAlarm = ByteBuffer.allocateDirect(sizeToWrite);
			}
			bufferCour = byteBufferAlarm;
			bufferCour.clear();
			// The alarm tail goes after the 36 standard bytes first, so the common fields below
			// can then fill bytes 0 to 35 without moving the tail.
			bufferCour.position(9*4);//Permet d'ecrire a la suite des precedents
			bufferCour.putInt(nbAlarm);
			if(nbAlarm > 0) {
				for(int i=0; i<nbAlarm; i++) {
					bufferCour.putInt(alarmDataDesc.alarmSize[i]);
				}
			}
			bufferCour.position(0);//Pour les serialisations standard
		}
		// Field order here is the wire format: type, size, indice, identifiant, offset, classType,
		// array, saved, sizeRef, each a 4-byte int.
		bufferCour.position(0);
		bufferCour.putInt(dataDesc.dataType);
		bufferCour.putInt(dataDesc.size);
		bufferCour.putInt(dataDesc.indice);
		bufferCour.putInt(dataDesc.identifiant);
		bufferCour.putInt(dataDesc.offset);
		bufferCour.putInt(dataDesc.classType);
		if(dataDesc.array) {
			bufferCour.putInt(1);
		} else {
			bufferCour.putInt(0);
		}
		if(dataDesc.saved) {
			bufferCour.putInt(1);
		} else {
			bufferCour.putInt(0);
		}
		bufferCour.putInt(dataDesc.sizeRef);
		bufferCour.position(0);
		bufferCour.limit(sizeToWrite);
		// A channel may write fewer bytes than asked, so the loop repeats until the whole frame is
		// gone.
		for(int write = 0; write != sizeToWrite;) {
			write += s.write(bufferCour);
		}
	}
	
	/**
	 * Totale du nombre d'octets transferes
	 */
	private long totalWrite = 0;
	/**
	 * Une des fifoOutDesc a ete modifiee
	 * Necessité de metre a jour la socket
	 * (on met a jour les 3 fifo)
	 * @param outDesc
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		// With no socket vector nothing is sent, and the ptr fields stay unchanged.
		if(vDatasocketChannel == null){
			return;
		}
		if (M2k.protectionKeyInvalid)
			return;
		
		/**
		 * On parcourt le vecteur a l'envers
		 */
		int numBegin = vDatasocketChannel.size()-1;
		// Walking backwards keeps the remaining indices valid when a failing channel is removed in
		// the catch block.
		for(int numSocket=numBegin; numSocket >= 0; numSocket--){
			SocketChannel s = vDatasocketChannel.get(numSocket);
			try {
				
				// Each message begins with a flag int: 1 when the shot descriptor table follows, 0
				// otherwise.
				byteBuffer4Size.position(0);
				if(sendFifo == true) {
					byteBuffer4Size.putInt(1);
				} else {
					byteBuffer4Size.putInt(0);
				}
				byteBuffer4Size.position(0);
				byteBuffer4Size.limit(4);
				writeSocketControl(s,byteBuffer4Size,outDesc);
				//Demande de batir la table des tirs
				if(sendFifo == true) {
					// A null descriptor array is sent as count 0, so the reader always gets a
					// count.
					int nbShotDescAD = 0;
					if(outDesc.fifoADDesc != null) {
						nbShotDescAD = outDesc.fifoADDesc.length;
					}
					send(s,nbShotDescAD);
					for(int i=0; i<nbShotDescAD; i++) {
						send(s,outDesc.fifoADDesc[i].numTir);
						int nb = outDesc.fifoADDesc[i].datasDesc.length;
						send(s,nb);//Taille de la tableau
						for(int j=0; j<nb; j++) {
							send(s,outDesc.fifoADDesc[i].datasDesc[j]);
						}
					}
					int nbShotDescData = 0;
					if(outDesc.fifoDataDesc != null) {
						nbShotDescData = outDesc.fifoDataDesc.length;
					}
					send(s,nbShotDescData);
					for(int i=0; i<nbShotDescData; i++) {
						send(s,outDesc.fifoDataDesc[i].numTir);
						int nb =outDesc.fifoDataDesc[i].datasDesc.length;
						send(s,nb);//Taille de la tableau
						for(int j=0; j<nb; j++) {
							send(s,outDesc.fifoDataDesc[i].datasDesc[j]);
						}
					}
					int nbPos = outDesc.getNbPosCartoByShot();
					send(s,nbPos);//Nombre de positions par tir
					// The table is sent once; later sockets in this loop only get the 0 flag, and
					// reading this flag before the table means a new sendFifoOutDesc(true) is
					// needed to send it again.
					sendFifo = false;//On l'a bati, on remet a zero
				}
				
				//Ecriture des data de la fifo AD
				FifoOut fifoAD = outDesc.fifoAD;
				// Position and limit of the shared fifo are saved and restored below, so writing
				// to the socket leaves the buffer state as it was.
				int positionOld = fifoAD.buff.position();
				int limitOld = fifoAD.buff.limit();
				int capacity = fifoAD.buff.capacity();
				//La position et la limit doivent etre positionnees
				//avant le filage sur la socket
				
				//On envoit la taille des data
				byteBuffer4Size.position(0);
				byteBuffer4Size.putInt(sizeAD);
				byteBuffer4Size.position(0);
				byteBuffer4Size.limit(4);
				writeSocketControl(s,byteBuffer4Size,outDesc);

				// The block runs past the end of the circular buffer: send the tail up to
				// capacity, then the rest from index 0. With capacity 1000, ptr 900 and size 300:
				// 100 bytes, then 200.
				if(sizeAD > capacity - ptrAd) {
					//On a besoin de faire une double ecriture car les data
					//sont decoupees en deux dans le buffer circulaire
					int sizeToCopy = capacity - ptrAd;
					fifoAD.buff.position(ptrAd);
					fifoAD.buff.limit(capacity);
					writeSocketControl(s,fifoAD.buff,outDesc);
					
					fifoAD.buff.position(0);//Debut du buffer
					fifoAD.buff.limit(sizeAD - sizeToCopy);
					writeSocketControl(s,fifoAD.buff,outDesc);
					
				} else {
					fifoAD.buff.position(ptrAd);
					fifoAD.buff.limit(ptrAd+sizeAD);
					writeSocketControl(s,fifoAD.buff,outDesc);
				}
				fifoAD.buff.position(positionOld);
				fifoAD.buff.limit(limitOld);
				
				//Ecriture des data de la fifo Desc
				FifoOut fifoDesc = outDesc.fifoDesc;
				positionOld = fifoDesc.buff.position();
				limitOld = fifoDesc.buff.limit();
				capacity = fifoDesc.buff.capacity();
				
				//On envoit la taille des data
				byteBuffer4Size.position(0);
				byteBuffer4Size.putInt(sizeDesc);
				byteBuffer4Size.position(0);
				byteBuffer4Size.limit(4);
				writeSocketControl(s,byteBuffer4Size,outDesc);
				
				if(sizeDesc > capacity - ptrDesc) {
					//On a besoin de faire une double ecriture car les data
					//sont decoupees en deux dans le buffer circulaire
					int sizeToCopy = capacity - ptrDesc;
					fifoDesc.buff.position(ptrDesc);
					fifoDesc.buff.limit(capacity);
					writeSocketControl(s,fifoDesc.buff,outDesc);

					fifoDesc.buff.position(0);//On ecrit a la suite sur le debut du buffer
					fifoDesc.buff.limit(sizeDesc - sizeToCopy);
					writeSocketControl(s,fifoDesc.buff,outDesc);
				} else {
					fifoDesc.buff.position(ptrDesc);
					fifoDesc.buff.limit(ptrDesc + sizeDesc);
					writeSocketControl(s,fifoDesc.buff,outDesc);
				}
				fifoDesc.buff.position(positionOld);
				fifoDesc.buff.limit(limitOld);
				
				//Ecriture des data de la fifo Data
				FifoOut fifoData = outDesc.fifoData;
				positionOld = fifoData.buff.position();
				limitOld = fifoData.buff.limit();
				capacity = fifoData.buff.capacity();
				
				//On envoit la taille des data
				byteBuffer4Size.position(0);
				byteBuffer4Size.putInt(sizeData);
				byteBuffer4Size.position(0);
				byteBuffer4Size.limit(4);
				writeSocketControl(s,byteBuffer4Size,outDesc);

				if(sizeData > capacity - ptrData) {
					//On a besoin de faire une double ecriture car les data
					//sont decoupees en deux dans le buffer circulaire
					int sizeToCopy = capacity - ptrData;
					fifoData.buff.position(ptrData);
					fifoData.buff.limit(capacity);
					int taille = writeSocketControl(s,fifoData.buff,outDesc);
										
					fifoData.buff.position(0);//On ecrit a la suite sur le debut du buffer
					fifoData.buff.limit(sizeData - sizeToCopy);
					taille += writeSocketControl(s,fifoData.buff,outDesc);
				} else {
					fifoData.buff.position(ptrData);
					fifoData.buff.limit(ptrData + sizeData);
					int taille = writeSocketControl(s,fifoData.buff,outDesc);
				}
				fifoData.buff.position(positionOld);
				fifoData.buff.limit(limitOld);
			} catch(ClosedByInterruptException ce) {
				System.out.println("---->WARNING: ClosedByInterruptException:"+ce);
			} catch(Exception io) {
				// Any other failure removes the channel through the first
				// AcquisitionControlePlugin and reloads the vector from it.
				System.out.println("Warning:"+io);
				//On retire le socketChannel du vecteur
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
				((AcquisitionControlePlugin)listPlugin[0]).removeSocketDataTreat(s);
				vDatasocketChannel = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataTreatVector();
			}
		}
	}
	int maxWriteSize = 0;
	int lastSizeWritten = 0;
	String lastTypeFifo = "";
	
	/**
	 * Ecriture de la socket avec controle:
	 * Si le temps d'ecriture depasse 100ms (moins de 512 Ko ecrits)
	 * ou si le debit est inferieur a 2 octets/µs, on le trace
	 * @param socket
	 * @param bb
	 * @param outDesc
	 * @return le nombre d'octets ecrits
	 * @throws IOException
	 */
	private int writeSocketControl(SocketChannel socket, ByteBuffer bb, FifoOutDesc outDesc) throws IOException {
		
		long timeStart = System.nanoTime();
		// Writes everything between position and limit; the loop handles partial writes on the
		// channel.
		int totalToRead = bb.limit() - bb.position();
		int sizeWrite = 0;
		for(; sizeWrite != totalToRead;) {
			sizeWrite += socket.write(bb);
		}
		totalWrite += sizeWrite;
		if(sizeWrite>maxWriteSize) {
			maxWriteSize = sizeWrite;
		}
		
		/**
		 * Juste pour la trace...
		 */
		ByteBuffer byteBufferAD = outDesc.fifoAD.buff;
		ByteBuffer byteBufferDesc = outDesc.fifoDesc.buff;
		ByteBuffer byteBufferData = outDesc.fifoData.buff;
		String typeFifo = "typeFifo=";
		// Buffers are compared by identity only to label the trace; the shared int buffer and
		// descriptor buffers get no suffix.
		if(bb == byteBufferAD) {
			typeFifo += "AD";
		} else if(bb == byteBufferData) {
			typeFifo += "Data";
		} else if(bb == byteBufferDesc) {
			typeFifo += "Desc";
		} 
		
		long timeEnd = System.nanoTime();
		long duree = timeEnd - timeStart;
		// Below 512 KiB the check is on time alone (over 100 ms); for larger writes it is on
		// throughput in bytes per microsecond.
		if(sizeWrite < (512 * 1024)){
			if(duree > 100000000){
				//plus que 100 ms, ce n'est pas normal...
				Date date = new Date();
				DateFormat dateFormat = DateFormat.getDateInstance();
				DateFormat hourFormat = DateFormat.getTimeInstance();
				String day = dateFormat.format(date);
				String hour = hourFormat.format(date);
				String mess = "Fifo Writing warning at : " + day + ", " + hour + " \n";
				mess += "Durée d'écriture dans la socket de :" + (duree / (1000*1000)) + " ms, anormale pour une taille de " + sizeWrite + " sur " + typeFifo; 
				boolean removeMask = false;
				// Log mask 8 is turned on only for this message and off again, so the warning is
				// written whatever the current mask.
				if(!Trace.isLogging(8) ){
					Trace.addLogMask(8);
					removeMask = true;
				}
				Trace.logDetail(mess);
				if(removeMask){
					Trace.removeLogMask(8);
				}
			}
		}else{
			//Debit inferieur a 2 octets/µs : anormal
			double ratio = sizeWrite / (duree/1000 );
			if(ratio < 2){
				Date date = new Date();
				DateFormat dateFormat = DateFormat.getDateInstance();
				DateFormat hourFormat = DateFormat.getTimeInstance();
				String day = dateFormat.format(date);
				String hour = hourFormat.format(date);
				String mess = "Fifo Writing warning at : " + day + ", " + hour + " \n";
				mess += "Durée d'écriture dans la socket de :" + (duree / (1000*1000)) + " ms, anormale pour une taille de " + sizeWrite + " sur " + typeFifo; 
				boolean removeMask = false;
				if(!Trace.isLogging(8) ){
					Trace.addLogMask(8);
					removeMask = true;
				}
				Trace.logDetail(mess);
				if(removeMask){
					Trace.removeLogMask(8);
				}
				
			}
		}
		
		lastTypeFifo = typeFifo;
		lastSizeWritten = sizeWrite;
		return sizeWrite;
	}

	public void draw() {
	}

	/**
	 * Sets the pending block for the next dataChanged; the ptr values must be offsets within each
	 * fifo's capacity.
	 */
	public void setcurrentState(int sizeDesc, int sizeData, int sizeAD,
			int ptrDes, int ptrData, int ptrAd) {
		this.sizeDesc = sizeDesc;
		this.sizeData = sizeData;
		this.sizeAD = sizeAD;
		this.ptrDesc = ptrDes;
		this.ptrData = ptrData;
		this.ptrAd = ptrAd;
	}

	public boolean isInterruptible() {
		return false;
	}
}
