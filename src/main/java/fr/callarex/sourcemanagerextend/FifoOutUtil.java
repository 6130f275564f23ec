/*
 * Finds where a given data item sits in the per-shot descriptor tables of a FifoOutDesc. Each
 * getNumData variant first counts how many entries of the same type come before the one wanted:
 * those written for earlier gates of the DefPortes and those for earlier signals or channels of
 * the Tir. It then walks the ShotDesc of the physical shot, skipping that many matching entries,
 * and returns the array position, or -1 when the table runs out. getNumDatas repeats the lookup
 * for each shot that a balayageType value selects and pairs each Tir index with its position.
 * getNumAD does the same over fifoADDesc, counting echoes per gate as well.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.porte.Porte;

/**
 * Holds only static methods; the private constructor stops callers from creating instances.
 */
public class FifoOutUtil {
	private FifoOutUtil(){		
	}
	
	/**
	 * Returns the position in fifoDataDesc[numShot].datasDesc of the wanted entry, or -1. numShot
	 * is used directly as an array index, so an out-of-range value throws rather than returning
	 * -1. For a dataType other than 5, 15 or 6 no offset is built, so the first entry of that type
	 * is returned.
	 */
	public static int getNumData(FifoOutDesc fifoOut, DefPortes dp, Tir tir, int numSeqRec, int numShotRec, int numPorte, int numShot, int numVoie, int dataType) {
	  ShotDesc sd;
	  DataDesc[] tabData;
	  Porte[] tabP;
	  int numData = 0;
	  int nbData;
	  int nbSignaux = tir.getNbSignaux();	  
	  // Types 5 and 15 are counted as one sequence. Each earlier gate that both saves A-scans and
	  // is active contributes one entry per signal. For example, with nbSignaux 4 and gates 0 and
	  // 1 both enabled, numPorte 2 gives an offset of 8.
	  if (dataType==5 || dataType==15) {
	    tabP = dp.getPortes();
	    if (tabP!=null && numPorte!=-1) {
	      // The loop stops at numPorte, so only lower-numbered gates are counted. A numPorte of -1
	      // skips the gate offset entirely.
	      for (int i=0; i<tabP.length && i!=numPorte; i++) {
	        if (tabP[i].getSaveAscan() && tabP[i].getEtat()) {
	          numData += nbSignaux;
	          
	        }
	      }
	    }
	    // The signal offset inside the Tir is added only when one of the reconstruction indices is
	    // nonzero. The pair (0, 0) adds nothing and selects the first signal.
	    if (numSeqRec!=0 || numShotRec!=0) {
	      numData += tir.getNumSignalDansTir(numSeqRec, numShotRec);
	      
	    }
	    
	  }
	  // For type 6, each earlier gate that saves elementary channels adds nbSignaux times the
	  // reception channel count. The gate's active state is not checked here.
	  if (dataType==6) {
	    tabP = dp.getPortes();
	    if (tabP!=null && numPorte!=-1) {
	      for (int i=0; i<tabP.length && i!=numPorte; i++) {
	        if (tabP[i].getSaveVoiesElem()) {
	          numData += nbSignaux * tir.getReception().getNbVoiesReception();
	          
	        }
	      }
	    }
	    // numVoie is 1-based, so channel 1 adds nothing. For example, nbSignaux 2 with 8 channels
	    // and one earlier gate gives 16, and numVoie 3 then makes 18.
	    numData += numVoie-1;
	    
	  }
	  
	  sd = fifoOut.fifoDataDesc[numShot];
	  tabData = sd.datasDesc;
	  nbData = tabData.length;
	  int numDataSearch=0;
	  // numDataSearch counts matching entries seen so far. The entry returned is the one where
	  // that count equals numData, that is the (numData+1)-th match.
	  for (int j=0; j<nbData; j++) {
	    if (dataType==5 || dataType==15) {
	      if (tabData[j].dataType==5 || tabData[j].dataType==15) {
	        if (numDataSearch==numData) {
	          return j;
	          
	        } else {
	          numDataSearch++;
	          
	        } 
	        
	      }
	    
	    } else {
	      if (tabData[j].dataType==dataType) {
	        if (numDataSearch==numData) {
	          return j;
	          
	        } else {
	          numDataSearch++;
	          
	        } 
	        
	      }
	      
	    }
	    
	  }
	  
	  return -1;
	  
	}

	/**
	 * Returns rows of [Tir index, position from getNumData], or null for a balayageType not
	 * handled here. The Tir index also serves as the physical shot index. Some branches reuse the
	 * numSeq parameter as a loop variable, so the value passed in is ignored there.
	 */
	public static int[][] getNumDatas(FifoOutDesc fifoOut, DefPortes dp, Rafale raf, int numPorte, int numSeq, int numShot, int numSeqRec, int numShotRec, int numVoie, int dataType, int balayageType) {
	  int[][] result;
	  int allTir;
	  Tir[] tabT;
	  // One row per Tir of sequence numSeq, in array order.
	  if (balayageType == 11 || balayageType == 23 || balayageType == 37) {
	    tabT = raf.getSequences(numSeq).getTirs();
	    result = new int[tabT.length][2];
	    for (int i=0; i<tabT.length; i++) {
	      result[i][0] = tabT[i].getIndex();
	      result[i][1] = FifoOutUtil.getNumData(fifoOut, dp, tabT[i], numSeqRec, numShotRec, numPorte, result[i][0], numVoie, dataType);
	      
	    }
	    return result;
	    
	  }
	  // First pass totals the Tirs of all sequences to size the result. The second pass fills it,
	  // with numTir as the running row offset of each sequence.
	  if (balayageType == 59 || balayageType == 74 || balayageType == 61 || balayageType == 76) {
	    allTir = 0;
	    for (numSeq=0; numSeq<raf.getSequencesLength(); numSeq++) {
	      allTir += raf.getSequences(numSeq).getTirsLength();
	      
	    }
	    result = new int[allTir][2];
	    int numTir=0;
	    for (numSeq=0; numSeq<raf.getSequencesLength(); numSeq++) {
	      tabT = raf.getSequences(numSeq).getTirs();
	      for (int i=0; i<tabT.length; i++) {
	        result[numTir+i][0] = tabT[i].getIndex();
	        result[numTir+i][1] = FifoOutUtil.getNumData(fifoOut, dp, tabT[i], numSeqRec, numShotRec, numPorte, result[numTir+i][0], numVoie, dataType);
	        
	      }
	      numTir += tabT.length;
	      
	    }
	    return result;
	    
	  } else if (balayageType == 12 || balayageType == 24 || balayageType == 38) {	  
	    // One row per sequence, always taking that sequence's Tir numShot, so every sequence must
	    // have more than numShot Tirs.
	    int nbS = raf.getSequencesLength();
	    result = new int[nbS][2];
	    for (int i=0; i<nbS; i++) {
	      result[i][0] = raf.getSequences(i).getTirs(numShot).getIndex();
	      result[i][1] = FifoOutUtil.getNumData(fifoOut, dp, raf.getSequences(i).getTirs(numShot), numSeqRec, numShotRec, numPorte, result[i][0], numVoie, dataType);
	      
	    }
	    return result;
	    
	  } else if (balayageType == 21) {
	    // One row per signal of reconstruction sequence numSeqRec, all on the same shot. The loop
	    // index is passed as numShotRec.
	    Tir t = raf.getSequences(numSeq).getTirs(numShot);
	    int nbSignaux = t.getReception().getReconstruction().getSequenceReconstructions(numSeqRec).getSignalsLength();  
	    int indexShot = t.getIndex();
	    result = new int[nbSignaux][2];

	    for (int i=0; i<nbSignaux; i++) {
	      result[i][0] = indexShot;
	      result[i][1] = FifoOutUtil.getNumData(fifoOut, dp, t, numSeqRec, i, numPorte, result[i][0], numVoie, dataType);

	    }
	    return result;
	    
	  } else if (balayageType == 22) {
	    // One row per reconstruction sequence of the Tir. The loop index is passed as numSeqRec.
	    Tir t = raf.getSequences(numSeq).getTirs(numShot);
	    int nbSeqRec = t.getReception().getReconstruction().getSequenceReconstructionsLength();  
	    int indexShot = t.getIndex();
	    result = new int[nbSeqRec][2];

	    for (int i=0; i<nbSeqRec; i++) {
	      result[i][0] = indexShot;
	      result[i][1] = FifoOutUtil.getNumData(fifoOut, dp, t, i, numShotRec, numPorte, result[i][0], numVoie, dataType);

	    }
	    return result;

	  } else if (balayageType==13) {
	    // One row per reception channel; channel i+1 is passed because getNumData expects a
	    // 1-based numVoie.
	    int nbVoies = raf.getSequences(numSeq).getTirs(numShot).getReception().getNbVoiesReception();  
	    result = new int[nbVoies][2];
	    int indexShot = raf.getSequences(numSeq).getTirs(numShot).getIndex();	    

	    for (int i=0; i<nbVoies; i++) {
	      result[i][0] = indexShot;
	      result[i][1] = FifoOutUtil.getNumData(fifoOut, dp, raf.getSequences(numSeq).getTirs(numShot), numSeqRec, numShotRec, numPorte, result[0][0], i+1, dataType);
	      // A single channel that is not found discards the whole table and returns null, not a
	      // partial result.
	      if (result[i][1] < 0) {
	        return null;

	      }

	    }
	    return result;
	    
	  } else if (balayageType==14 || balayageType==15 || balayageType==16) {
	    // A single row for Tir numShot of sequence numSeq.
	    result = new int[1][2];
	    result[0][0] = raf.getSequences(numSeq).getTirs(numShot).getIndex();   
	    result[0][1] = FifoOutUtil.getNumData(fifoOut, dp, raf.getSequences(numSeq).getTirs(numShot), numSeqRec, numShotRec, numPorte, result[0][0], numVoie, dataType);
	   
	    return result;
	    
	  } else if (balayageType==58 || balayageType==73 || balayageType==60 || balayageType==75) {
	    // Same layout as the earlier all-sequences branch: count every Tir, then fill with a
	    // running offset.
	    allTir = 0;
	    for (numSeq=0; numSeq<raf.getSequencesLength(); numSeq++) {
	      allTir += raf.getSequences(numSeq).getTirsLength();
	      
	    }
	    result = new int[allTir][2];
	    int numTir=0;
	    for (numSeq=0; numSeq<raf.getSequencesLength(); numSeq++) {
	      tabT = raf.getSequences(numSeq).getTirs();
	      for (int i=0; i<tabT.length; i++) {
	        result[numTir+i][0] = tabT[i].getIndex();
	        result[numTir+i][1] = FifoOutUtil.getNumData(fifoOut, dp, tabT[i], numSeqRec, numShotRec, numPorte, result[numTir+i][0], numVoie, dataType);
	        
	      }
	      numTir += tabT.length;
	      
	    }
	    return result;
      
    } else if (balayageType==72) {
      // One row per physical shot: the shot index followed by the data number of each reconstructed signal
      int nbPhysicalShots = ((RafaleEx)raf).getNbTirsTotal();
      // The row count comes from getNbTirsTotal, so the sum of Tirs over all sequences must not
      // exceed it. Rows are allocated one by one because their lengths differ.
      result = new int[nbPhysicalShots][];
      // With multiple reconstruction, a row holds the shot index plus one position per signal,
      // getNbSignaux()+1 cells; otherwise it holds two.
      boolean isRecMultiple = raf.getParametresGeneraux().getIsReconstructionMultiple();
      Sequence seq = null;
      Tir[] tirs = null;
      Tir tir = null;
      Reconstruction reconstruction;
      int numTir = 0;
      int physicalShotIndex = 0;
      int absNumTir,shotRec = 0;
      for (int s = 0; s < raf.getSequencesLength(); s++) {
        seq = raf.getSequences(s);
        tirs = raf.getSequences(s).getTirs();
        for (int t = 0; t < seq.getTirsLength(); t++) {
          absNumTir  = numTir+t;
          tir = tirs[t];
          physicalShotIndex = tir.getIndex();
          if (isRecMultiple) {
            result[absNumTir] = new int[tir.getNbSignaux()+1];
            
          } else {
            result[absNumTir] = new int[2];
            
          }
          result[absNumTir][0] = physicalShotIndex;
          
          if (isRecMultiple) {
            reconstruction = tir.getReception().getReconstruction();
            int nbSeqRec = reconstruction.getSequenceReconstructionsLength();
            SequenceReconstruction[] seqRecs = reconstruction.getSequenceReconstructions();
            shotRec = 0;
            // shotRec runs across all reconstruction sequences and fills columns from 1 onward.
            // The total signal count of those sequences must therefore not exceed getNbSignaux, or
            // the row overflows.
            for (int sr = 0; sr < nbSeqRec; sr++) {
              int nbTirRec = seqRecs[sr].getSignalsLength();
              for (int tr = 0; tr < nbTirRec; tr++) {
                result[absNumTir][shotRec+1] = FifoOutUtil.getNumData(fifoOut, dp, tir, sr, tr, numPorte, physicalShotIndex, numVoie, dataType);
                shotRec++;
                 
              }
              
            }
            
          } else {
            result[absNumTir][1] = FifoOutUtil.getNumData(fifoOut, dp, tir, numSeqRec, numShotRec, numPorte, physicalShotIndex, numVoie, dataType);
            
          }
          
        }
        // Advancing by tirs.length keeps absNumTir numbering Tirs consecutively across sequences.
        numTir += tirs.length;
        
      }
      return result;
      
	  }
	   
	  // Reached for any balayageType not listed above.
	  return null;
	  
	}

  /**
   * Variant driven by an indexer. A-scan entries are matched by skipping the preceding entries and
   * then checking the descriptor indice. Elementary channels are matched by indice equal to the
   * 1-based channel, after skipping the entries of earlier gates.
   */
  public static int getNumData(FifoOutDesc fifoOut, DefPortes dp, Tir tir, ElectronicIndexerUT indexer, int shotPhysical, int dataType) {
      ShotDesc sd;
      DataDesc[] tabData;
      Porte[] tabP;
      int numDataAvant = 0;
      int nbData;
      // Unlike the other overload, the A-scan branch below uses the >= 0 test, so a build index of
      // 0 still calls getNumSignalDansTir. That value is kept for matching by indice.
      int nbSignaux = tir.getNbSignaux();
      int numChannel = 0;
      LogicalIndexerUT indexL = indexer.indexLogical;
      int numSignalDansTir = 0;
      if (dataType == 5 || dataType==15) {
          tabP = dp.getPortes();
          if (tabP != null && indexer.indexGate != -1) {
              for (int i = 0; i < tabP.length && i != indexer.indexGate; i++) {
                  if (tabP[i].getSaveAscan() && tabP[i].getEtat()) {
                      numDataAvant += nbSignaux;
                  }
              }
          }
          if (indexL.indexSequenceBuild >= 0 || indexL.indexShotBuild >= 0) {
              numSignalDansTir = tir.getNumSignalDansTir(indexL.indexSequenceBuild, indexL.indexShotBuild);
              numDataAvant += numSignalDansTir;
              
          }
      }
      if (dataType == 6) {
          tabP = dp.getPortes();
          if (tabP != null && indexer.indexGate != -1) {
              for (int i = 0; i < tabP.length && i != indexer.indexGate; i++) {
                  if (tabP[i].getSaveVoiesElem()) {
                      numDataAvant += nbSignaux * tir.getReception().getNbVoiesReception();
                  }
              }
          }
          numChannel = indexer.indexElementaryChannel;
      }
      
      // shotPhysical indexes fifoDataDesc directly and must be within its bounds.
      sd = fifoOut.fifoDataDesc[shotPhysical];
      tabData = sd.datasDesc;
      nbData = tabData.length;
      int numDataSearch = 0;
      for (int j = 0; j < nbData; j++) {
          if (dataType == 5 || dataType==15) {
              if (tabData[j].dataType == 5 || tabData[j].dataType==15) {
                  // Earlier entries are consumed from numDataAvant first. After that, an A-scan
                  // entry is returned only when its indice equals the signal number, otherwise
                  // scanning goes on.
                  if (numDataAvant > 0) {
                      numDataAvant--;
                      
                  } else {
                      if (tabData[j].indice == numSignalDansTir) {
                          return j;
                      }
                      numDataSearch++;
                  } 
              }
          } else {
              // For type 6, the entries of earlier gates are skipped, then the match is by indice.
              if (dataType == 6 && tabData[j].dataType == 6) {
                  if (numDataAvant > 0) {
                      numDataAvant--;
                  } else if (tabData[j].indice == numChannel) {
                      return j;
                  }
                  
              } else {
                  // The dataType is fixed for the call, so numDataSearch is still 0 in this branch
                  // and the first entry of the type is returned.
                  if (tabData[j].dataType == dataType) {
                      if (numDataSearch == 0) {
                          return j;
                      } else {
                          numDataSearch++;
                      }
                  }
              }
          }
      }
      return -1;
      
  }

  /**
   * Returns the position in fifoADDesc[shotPhysical].datasDesc, or -1. For types 56, 9 and 8 the
   * offset is: echoes per earlier active AD-saving gate times nbSignaux, plus signal number times
   * the requested gate's echo count, plus indexPeak. Example: nbSignaux 3 and one earlier gate
   * with 2 echoes give 6; a gate with 4 echoes at signal 1 adds 4; indexPeak 2 brings it to 12, so
   * the 13th entry of that type is returned.
   */
  public static int getNumAD(FifoOutDesc fifoOut, DefPortes dp, Tir tir, ElectronicIndexerUT indexer, int shotPhysical, int dataType) {
      int numDataAvant = 0;
      int nbData;
      int nbSignaux = tir.getNbSignaux();
      LogicalIndexerUT indexL = indexer.indexLogical;
      int numSignalDansTir;
      numSignalDansTir = 0;
      if (dataType == 56 || dataType == 9 || dataType == 8) {
          Porte[] tabP = dp.getPortes();
          if (tabP != null && indexer.indexGate != -1) {
              for (int i = 0; i < tabP.length && i != indexer.indexGate; i++) {
                  if (tabP[i].getSaveAD() && tabP[i].getEtat()) {
                      numDataAvant += DefPortesEx.getNbEchoOutStatic(tabP[i]) * nbSignaux;
                      
                  }
              }
              
          }

          // Reads the requested gate directly, so indexer.indexGate must be a valid index into the
          // gate array here.
          int nbPeak = DefPortesEx.getNbEchoOutStatic(tabP[indexer.indexGate]);
          if (indexL.indexSequenceBuild >= 0 || indexL.indexShotBuild >= 0) {
              numSignalDansTir = tir.getNumSignalDansTir(indexL.indexSequenceBuild, indexL.indexShotBuild);
              numDataAvant += numSignalDansTir * nbPeak;
              
          }
          numDataAvant += indexer.indexPeak;
          
      }
      // Other types keep an offset of 0 and get the first entry of their type.
      ShotDesc sd = fifoOut.fifoADDesc[shotPhysical];
      DataDesc[] tabData = sd.datasDesc;
      nbData = tabData.length;
      for (int j = 0; j < nbData; j++) {
          if (tabData[j].dataType == dataType) {
              if (numDataAvant > 0) {
                  numDataAvant--;
                  
              } else {
                  return j;
                  
              }
          }
      }
      return -1;
      
  }
     
}
