/*
 * Reads an acquisition stored as four files in one directory: acq_desc.xml, parsed into a
 * ControlDataDescSaveEx, and acq_desc.bin, acq_ad.bin and acq_data.bin, read through file
 * channels. open must precede readDatas, and close releases the channels. readDatas builds a
 * ContextRead from the caller's ConsignRead, which names the shots, the values and whether to read
 * positions. It reports the trigger count to the DataConsumer, then decodes each trigger's
 * fixed-size record in desc.bin with readTrigger, fetching AD values and data blocks at the
 * offsets that record holds. The same DataTrigger object is refilled and passed for every trigger,
 * so a consumer must copy whatever it keeps.
 */
package fr.m2m.acquire.export;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.m2m.m2kapi.acqaccessor.DataDescSave;
import fr.m2m.m2kapi.acqaccessorextend.ControlDataDescSaveEx;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class AcquireFileReader {

	
	ControlDataDescSaveEx descXml = null;
	private FileChannel channelDesc, channelAD, channelData;
	private FileInputStream fileAD = null;
	private FileInputStream fileData = null;
	private FileInputStream fileDesc = null;
	
	private String acqFileDirectory;
	
	public void open(String acqFileDirectory) {
		this.acqFileDirectory = acqFileDirectory;
		openDescXML(acqFileDirectory);
	}
	
	private void openDescXML(String acqFileDirectory) {
		try {
			String fileName = DFile.addPath(acqFileDirectory, "acq_");
			fileName += "desc.xml";
			descXml = (ControlDataDescSaveEx) ControlDataDescSaveEx.createFromXmlFile(fileName);
			// The binary files are opened only after the XML is parsed; an AppliException handled
			// below leaves descXml null and no channel open.
			openChannels(acqFileDirectory);
		}
		catch (AppliException ae) {
			ae.process();
		}
		catch (FileNotFoundException fnfe) {
			throw new RuntimeException(fnfe);
		}
	}
	
	private void openChannels(String acqFileDirectory) {
		try {
			String fileNameRoot = DFile.addPath(acqFileDirectory, "acq_");
			String fileName = fileNameRoot + "desc.bin";
			fileDesc = new FileInputStream(fileName);
			channelDesc = fileDesc.getChannel();
			fileName = fileNameRoot + "ad.bin";
			fileAD = new FileInputStream(fileName);
			channelAD = fileAD.getChannel();
			fileName = fileNameRoot + "data.bin";
			fileData = new FileInputStream(fileName);
			channelData = fileData.getChannel();
		}
		catch (Exception exc) {
			// Any failure opening a binary file is rethrown unchecked; files opened before it stay
			// open until close.
			throw new RuntimeException(exc);
		}
	}
	
	/**
	 * The context is rebuilt on every call, so the buffers and the trigger count follow the
	 * current consign and the current length of desc.bin.
	 */
	public void readDatas(ConsignRead consign, DataConsumer consumer) throws IOException {
		ContextRead contextRead = new ContextRead();
		contextRead.initContext(consign, descXml);
		consumer.setNbTrigger(contextRead.nbTrigger);
		for (int trigg = 0; trigg < contextRead.nbTrigger; trigg++) {
			DataTrigger result = readTrigger(trigg, contextRead);
			consumer.triggerRead(result);
		}
	}

	
	public DataTrigger readTrigger(int indexTrigg, ContextRead context) throws IOException {
		// Each trigger is one record of triggerSize bytes, so trigger 2 with a triggerSize of 120
		// starts at byte 240. The long cast keeps the product from overflowing int on large files.
		long descPos = (long) context.triggerSize * indexTrigg;
		ByteBuffer bbDesc = context.bbDesc;
		// Only the position is reset and the limit stays at capacity. All later reads from bbDesc
		// use absolute indices.
		bbDesc.rewind();
		channelDesc.read(bbDesc, descPos);
		int offset = 0;
		boolean dataOffsetComputed = false;
		
		for (int shot = 0; shot < context.nbShot; shot++) {
			// Shot records follow one another in description order, and each starts with its shot
			// number. Offsets +4 and +12 hold long offsets into data.bin and ad.bin, and +20 and
			// +24 hold the primary and secondary positions as floats. shotDescSize is indexed by
			// record position, while the consign is looked up by the shot number read from the
			// record.
			int indexShot = bbDesc.getInt(offset);
			if (!context.shotToRead[indexShot]) {
				offset += context.shotDescSize[shot];
				continue;
			}
			ConsignShotRead cShotRead = context.consign.getConsignShot(indexShot);
			DataTrigger.DataShot dataShot = context.result.getDataShot(indexShot);
			if (cShotRead.readPosPrimary) 
				dataShot.primaryPos = bbDesc.getFloat(offset+ 20 /* posPrimary */);
			if (cShotRead.readPosSecondary)
				dataShot.secondaryPos = bbDesc.getFloat(offset+20+4 /* posSecondary */);
			int nbData = cShotRead.listDescToRead.size();
			long offsetData = bbDesc.getLong(offset+4);
			long offsetAD = bbDesc.getLong(offset+12);
			boolean adRead = false;
			
			for (int idxData = 0; idxData < nbData; idxData++) {
				DataDescRead dd = cShotRead.listDescToRead.get(idxData);
				if (!dd.isDataFile) {
					// The AD block of a shot is read at most once, and only when a requested value
					// lives there.
					if (!adRead) {
						context.bbAD.rewind();
						channelAD.read(context.bbAD, offsetAD);
						adRead = true;
					}
					// AD values are shorts, so value 5 sits at byte 10 of the block.
					int index = dd.indexInFile * 2;
					short value = context.bbAD.getShort(index);
					dataShot.listData.get(idxData).setValueInt(value);
				}
				else {
					// Data sizes are decoded from this trigger's own record on first need, at most
					// once per trigger.
					if (!dataOffsetComputed) {
						context.computeDataOffset(bbDesc);
						dataOffsetComputed = true;
					}
					int indexData = dd.indexInFile;
					// An element is read at its running offset within the shot plus the shot's
					// base offset in data.bin. With sizes 100 and 200 before it and a base of
					// 5000, element 2 is read at 5300.
					long offsetRead = context.dataOffsetRelative[shot][indexData] + offsetData;
					context.bbData.rewind();
					int size = context.dataSize[shot][indexData];
					// The limit makes the read stop after this element. computeDataOffset sized
					// the buffer to the largest element of this trigger, so the limit fits within
					// capacity.
					context.bbData.limit(size);
					channelData.read(context.bbData, offsetRead);
					dataShot.listData.get(idxData).setValue(context.bbData, dd.dataDesc, size);
				}
			}
			offset += context.shotDescSize[shot];
		}
		return context.result;
	}
	
	
	/**
	 * Per-call state for readDatas: layout sizes from the description, the requested shots,
	 * reusable direct buffers and the single DataTrigger returned for every trigger.
	 */
	private class ContextRead {
		int nbShot;
		int[] shotDescSize;
		int triggerSize;
		int nbTrigger;
		ConsignRead consign;
		boolean[] shotToRead;
		/**
		 * Per shot and per data element, these hold the byte offset relative to the shot's base in
		 * data.bin and the byte size; computeDataOffset refreshes both.
		 */
		int[][] dataOffsetRelative;
		int[][] dataSize;
		DataTrigger result;
		
		ByteBuffer bbDesc;
		ByteBuffer bbAD;
		ByteBuffer bbData;

		
		int offsetDataInDesc;
		
		public void initContext(ConsignRead consign, ControlDataDescSaveEx desc) {
			nbShot = desc.getShotDescSavesLength();
			shotDescSize = new int[nbShot];
			dataOffsetRelative = new int[nbShot][];
			dataSize = new int[nbShot][];
			triggerSize = 0;
			for (int idxShot = 0; idxShot < nbShot; idxShot++) {
				shotDescSize[idxShot] = desc.getBinDescShotSize(idxShot);
				triggerSize += shotDescSize[idxShot];
				int nbData = desc.getShotDescSaves(idxShot).getDataSave().getDataDescSavesLength();
				dataOffsetRelative[idxShot] = new int[nbData];
				dataSize[idxShot] = new int[nbData];
			}
			String fileNameRoot = DFile.addPath(acqFileDirectory, "acq_");
			String fileName = fileNameRoot + "desc.bin";
			File fileD = new File(fileName);
			long len = fileD.length();
			// Integer division drops a trailing partial record: a 1050-byte desc.bin with 100-byte
			// triggers gives 10 triggers.
			nbTrigger = (int) (len/triggerSize);
			bbDesc = ByteBuffer.allocateDirect(triggerSize);
			// Binary values are decoded in the platform's native byte order.
			bbDesc.order(ByteOrder.nativeOrder());
			
			// The AD buffer is sized from the largest AD save of all shots and stays null when
			// no shot has an AD save.
			int length = -1;
			for (int idxShot = 0; idxShot < nbShot; idxShot++) {
				if (desc.getShotDescSaves(idxShot).getADSave() != null)
					length = Math.max(length, desc.getShotDescSaves(idxShot).getADSave().getDataDescSavesLength());
			}
			if (length >= 0) {
				bbAD = ByteBuffer.allocateDirect(length * 2); /* short = 2 bytes */
				bbAD.order(ByteOrder.nativeOrder());
				
			}
			
			this.consign = consign;
			shotToRead = new boolean[nbShot];
			// Each requested shot gets one DataShot whose DataElements follow listDescToRead in
			// order, so readTrigger can use the same index in both lists.
			Integer[] listShot = new Integer[consign.mapShotRead.size()];
			consign.mapShotRead.keySet().toArray(listShot);
			result = new DataTrigger();
			for (int idxShot = 0; idxShot < listShot.length; idxShot++) {
				shotToRead[listShot[idxShot]] = true;
				DataTrigger.DataShot dShot = new DataTrigger.DataShot();
				dShot.indexShot = listShot[idxShot];
				result.addConsignShot(dShot);
				ConsignShotRead cShotRead = consign.mapShotRead.get(listShot[idxShot]);
				for (DataDescRead ddRead : cShotRead.listDescToRead) {
					DataTrigger.DataElement dataEl = new DataTrigger.DataElement();
					dataEl.setDesc( ddRead.dataDesc);
					dShot.listData.add(dataEl);
				}				
			}
			// Within a shot record, the per-element size table starts after the 20-byte header and
			// one 4-byte value per carto entry, so 2 entries put it at byte 28.
			offsetDataInDesc = 20 + 4 * desc.getNbCartoByShot();
		}
		
		
		
		/**
		 * Reads nbData int sizes from each shot's table and turns them into running offsets: sizes
		 * 100, 200 and 50 give offsets 0, 100 and 300. Every shot is covered, whether requested or
		 * not.
		 */
		public void computeDataOffset(ByteBuffer bbDesc) {
			int sizeMax = -1;
			int dataOffsetCour = 0;
			int offsetInBuff = offsetDataInDesc;
			int offsetDebBuff = offsetDataInDesc;
			for (int idxShot = 0; idxShot < nbShot; idxShot++) {
				dataOffsetCour = 0;
				offsetInBuff = offsetDebBuff;
				int[] tabDataOffset = dataOffsetRelative[idxShot];
				int[] tabDataSize = dataSize[idxShot];
				int nbData = tabDataOffset.length;
				for (int i = 0; i < nbData; i++) {
					tabDataOffset[i] = dataOffsetCour;
					int size = bbDesc.getInt(offsetInBuff);
					if (size > sizeMax)
						sizeMax = size;
					tabDataSize[i] = size;
					dataOffsetCour += size;
					offsetInBuff += 4;
				}
				offsetDebBuff += shotDescSize[idxShot];
			}
			// The data buffer is kept between triggers and replaced only when the largest element
			// does not fit.
			if (bbData == null || bbData.capacity() < sizeMax) {
				bbData = ByteBuffer.allocateDirect(sizeMax);
				bbData.order(ByteOrder.nativeOrder());
			}
		}
	}
	
	
	/**
	 * isDataFile selects data.bin over ad.bin. indexInFile is either the short's index in the AD
	 * block or the element's index in the shot's data table.
	 */
	public static class DataDescRead {
		DataDesc dataDesc;
		int indexInFile;
		boolean isDataFile;
	}
	
	public static class ConsignShotRead {
		int indexShot;
		ArrayList<DataDescRead> listDescToRead = new ArrayList<AcquireFileReader.DataDescRead>();
		boolean readPosPrimary;
		boolean readPosSecondary;

		public void addData(DataDescRead dd) {
			listDescToRead.add(dd);
		}
		
		public void setReadPosPrimary(boolean read) {
			this.readPosPrimary = read;
		}
		
		public void setReadPosSecondary(boolean read) {
			this.readPosSecondary = read;
		}
	}
	
	/**
	 * Shots are keyed by indexShot, so adding a second consign with the same index replaces the
	 * first.
	 */
	public static class ConsignRead {
		HashMap<Integer, ConsignShotRead> mapShotRead = new HashMap<Integer, ConsignShotRead>();
		
		public void addConsignShot(ConsignShotRead cShot) {
			this.mapShotRead.put(cShot.indexShot, cShot);
		}
		
		public ConsignShotRead getConsignShot(int indexShot) {
			return this.mapShotRead.get(indexShot);
		}
	}
	
	public interface DataConsumer {
		public void setNbTrigger(int nbTrigger);
		public void triggerRead(DataTrigger datas);
	}
	
	public void close() throws IOException {
		// Each stream is cleared after closing, so a second close call skips it.
		if (fileDesc != null) {
			channelDesc.close();
			fileDesc.close();
			fileDesc = null;
		}
		if (fileAD != null) {
			channelAD.close();
			fileAD.close();
			fileAD = null;
		}
		if (fileData != null) {
			channelData.close();
			fileData.close();
			fileData = null;
		}
	}
	
	/**
	 * Demo that sets a native library path from the first argument, then reads shot 3's primary
	 * position, AD value 0 and data element 1. For each trigger it prints the first ten shorts of
	 * that element.
	 */
	public static void main(String[] args) {
		try {
			String path = args[0];
			path += "\\native\\M2k_Components\\JDll\\Release_x64\\JDll_x64.dll";
			System.setProperty("fr.ralbetor.jdll.JDll", path);
			AcquireFileReader acqReader = new AcquireFileReader();
			acqReader.open("G:\\Dev\\Multi2000_8.4.x_remote\\dataInOut\\toto.m2k\\acq_files");
			ConsignRead cRead = new ConsignRead();
			ConsignShotRead consignShotRead = new ConsignShotRead();
			consignShotRead.indexShot = 3;
			consignShotRead.setReadPosPrimary(true);
			DataDescSave dds = acqReader.descXml.getShotDescSaves(3).getADSave().getDataDescSaves(0);
			DataDescRead ddRead = new DataDescRead();
			DataDesc dd = new DataDesc();
			dd.classType = dds.getClassType();
			dd.array = dds.getIsArray();
			dd.indice = dds.getIndice();
			dd.dataType = dds.getType();
			
			ddRead.dataDesc = dd;
			ddRead.indexInFile = 0;
			ddRead.isDataFile = false;
			consignShotRead.addData(ddRead);
			
			dds = acqReader.descXml.getShotDescSaves(3).getDataSave().getDataDescSaves(1);
			ddRead = new DataDescRead();
			dd = new DataDesc();
			dd.classType = dds.getClassType();
			dd.array = dds.getIsArray();
			dd.indice = dds.getIndice();
			dd.dataType = dds.getType();
			
			ddRead.dataDesc = dd;
			ddRead.indexInFile = 1;
			ddRead.isDataFile = true;
			consignShotRead.addData(ddRead);
			
			cRead.addConsignShot(consignShotRead);
			
			acqReader.readDatas(cRead, new DataConsumer() {
				@Override
				public void setNbTrigger(int nbTrigger) {}
				@Override
				public void triggerRead(DataTrigger datas) {
					int amplitude = datas.getDataShot(3).listData.get(0).getValueInt();
					System.out.print("Pos : " + datas.getDataShot(3).primaryPos + "  , amplitude : "+ amplitude+ "    -   ");
					short[] amp = datas.getDataShot(3).listData.get(1).getValueShortArray();
					for (int i = 0; i < 10; i++) {
						System.out.print(amp[i] + " , ");
					}
					System.out.println();
				}
			});
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
	}
	
	
}
