/*
 * Adds signal counts and a digital gain range to a reconstruction, computed from its sequences and
 * their signals.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;

public class ReconstructionEx extends Reconstruction
{
    int[] nbShotBySeq= null;
    public int getNbSignaux()
    {
        int nbSignaux = 0;
        SequenceReconstruction[] tabS = getSequenceReconstructions();
        if (tabS != null)
            for (int numSequence = 0; numSequence < tabS.length; numSequence++)
                nbSignaux +=tabS[numSequence].getSignalsLength();
        return nbSignaux;
    }
    
    public int[] getNbSignauxParSequence()
    {
        // The per-sequence counts are computed once and cached; later changes to the sequences are
        // not reflected, and null is returned, and retried next call, while there are no
        // sequences.
        if (nbShotBySeq==null){
            SequenceReconstruction[] tabS = getSequenceReconstructions();
            if (tabS != null){
                nbShotBySeq= new int[tabS.length];
                for (int numSequence = 0; numSequence < tabS.length; numSequence++)
                    nbShotBySeq[numSequence] =tabS[numSequence].getSignalsLength();
            }
        }
        return nbShotBySeq;
    }

    public Object clone() throws CloneNotSupportedException
    {

        Object clone = super.clone();
        return clone;
    }
    
    public DataRange getDigitalGainDataRange(){
		DataRange dataRange = null;
		try{
			// With no signals min stays Double.MAX_VALUE and max stays -Double.MAX_VALUE, and the
			// range is built from those values.
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			SequenceReconstruction[] tabS = this.getSequenceReconstructions();
			if (tabS != null)
			for(SequenceReconstruction seqRec : tabS){
				for(Signal signal : seqRec.getSignals()){
					if(signal.getGainNumerique()>max)
						max = signal.getGainNumerique();
					if(signal.getGainNumerique()<min)
						min = signal.getGainNumerique();
				}
			}
			StringBuilder builder = new StringBuilder();
			// The range is parsed from text of the form "[min max]", e.g. gains 2 and 8 give "[2.0
			// 8.0]"; a parse error is printed and null returned.
			builder.append("[").append(min).append(" ").append(max).append("]");
			dataRange=new DoubleRange(builder.toString());
		}catch(AppliError e){
			e.printStackTrace();
		}
		return dataRange;
	}

}
