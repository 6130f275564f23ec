package fr.callarex.graphic;

import fr.m2m.graphic.GraphicTools;
import fr.m2m.table.TableTools;

/**
 * @brief classe abstraite qui prend en charge le cumul de tables de type short[][]
 */
public abstract class GraphicCumuleur {
    /**
     * startedId false means the next addData starts the cumul over. finishedId is only set here
     * and is never read in this class.
     */
    boolean startedId;
    boolean finishedId;

    /**
     * @brief La liste des cumuls possibles traitée par cette classe
     */
	public enum TypeCumulAction { MoyenneAbsSigned, MoyenneAbsSignedUsAmplitude, MaximumAbsSigned, MaximumAbsSignedUsAmplitude };

    /**
     * @brief Factory statique qui permet de creer un GraphicCumuleur de ce type
     * @param t le type de cumul demande
     * @return le GraphicCumuleur associe a ce type
     */
	public static GraphicCumuleur GraphicCumuleurFactory ( TypeCumulAction t ) {
		// Each action exists in two forms; the boolean selects the US amplitude handling.
		switch(t) {
			case MoyenneAbsSigned : return new CumulActionAverageAbsSigned(false);
			case MoyenneAbsSignedUsAmplitude : return new CumulActionAverageAbsSigned(true);
			case MaximumAbsSigned : return new CumulActionMaximumAbsSigned(false);
			case MaximumAbsSignedUsAmplitude : return new CumulActionMaximumAbsSigned(true);
			default : throw new RuntimeException("type inconnu");
		}
	}

	/**
	 * @brief remplace sur place dans le tableau chaque valeur dont l'amplitude est dans [1..5]
	 * @param buffer le tableau a modifier
	 * @param value la valeur de remplacement si l'amplitude >0 and < 6
	 * @return le tableau modifie
	 */
	public static short[][] setToDeleteErrorUSAmplitude(short[][] buffer, short value) {
        // A null buffer comes back null and null rows are skipped. Only values 1 to 5 are
        // replaced: with value 0, a 3 becomes 0, while 0, 6 and -3 are left unchanged. The array
        // is changed in place and returned.
        if (buffer != null) {
	    	for(int x=0;x<buffer.length;x++) {   	// pour chaque sondage
	    		if((buffer[x])!=null) {
	    			for(int y=0;y<buffer[x].length;y++) {
		    			final short ampNew=buffer[x][y];
	    				if(!(ampNew <=0 || ampNew >= 6))
					    	buffer[x][y]=value;
	    			}
	    		}
	    	}
        }
    	return(buffer);
	}
	
    /**
     * @brief starts a new cumul, the next added data reinitialise the cumul
     */
	public void startCumul() {
		// Only clears startedId here; a subclass may also drop a buffer left by a previous cumul.
		startedId=false;
	}

    /**
     * @brief marks the cumul as finished
     */
	public void finishCumul(){finishedId=true;}

    /**
     * @brief force the size of the cumul, the new data added will conform to the predefined size
     * @param tabRef: the table giving the size of the cumul
     * @param color: initial value of the cumul buffer
     */
	public void setSizeCumul(short[][] tabRef, int color ){
	    // The base class supports none of the operations; each subclass overrides only the ones it
	    // handles, and the rest throw.
	    throw(new RuntimeException("no ipmemented"));
	}

    /**
     * @brief force the size of the cumul, the new data added will conform to the predefined size
     * @param nbrPixelX: size of the first dimension of the cumul
     * @param nbrPixelY: size of the second dimension of the cumul
     * @param color: initial value of the cumul buffer
     */
	public void setSizeCumul(int nbrPixelX, int nbrPixelY, int color){
	    throw(new RuntimeException("no ipmemented"));
	}

    /**
     * @brief add a new table to the basic cumul buffer
     */
	public void addData(short[][] tabRef){
	    throw(new RuntimeException("no ipmemented"));
	}
	
    /**
     * @brief ajout d'un tableau en spécifiant son offset dans le cumul
     * @param tabRef
     * @param offsetX
     * @param offsetY
     */
	public void addData(short[][] tabRef, int offsetX, int offsetY) {
	    throw(new RuntimeException("no ipmemented"));
	}

    /** to get the wanted cumul
     * @return the cumulated table
     */
	public short[][] getDataFinal(){
	    throw(new RuntimeException("no ipmemented"));
	}

    /**
     * @brief cumul par moyenne des amplitudes absolues (classe interne)
     */
    protected static class CumulActionAverageAbsSigned extends GraphicCumuleur {
        /**
         * Sums and counts are held as int, because adding shorts per cell would overflow short:
         * two values of 20000 already give 40000.
         */
        int[][] bufferId;
        int[][] countId;
        boolean useUsAmpError;

        protected CumulActionAverageAbsSigned(boolean limiteUSAmplitude) {
			this.useUsAmpError=limiteUSAmplitude;
		}

        @Override
        public short[][] getDataFinal() {
            // The result is the per-cell division of bufferId by countId.
            return (GraphicTools.getNewTableFromDivision(bufferId,countId));
        }

        @Override
        public void addData(short[][] tabRef){
            if(!startedId){
                bufferId=TableTools.getNewTableShortToIntCloned(tabRef,false);
                countId=TableTools.getNewTableShortToIntCloned(tabRef,false);
                startedId=(bufferId!=null);
            }

            if (bufferId==null) throw(new RuntimeException("buffer not reserved"));
            // Only the outer length and the length of row 0 are checked against the first table.
            // Rows of other lengths are not compared.
            if (bufferId.length!=tabRef.length) throw(new RuntimeException("buffer[] & tabRef[], have not the same size"));
            if (bufferId[0].length!=tabRef[0].length) throw(new RuntimeException("buffer[][] & tabRef[][], have not the same size"));

	    	if(useUsAmpError) {
	    		for(int x=0;x<tabRef.length;x++) {   	// pour chaque sondage
	    			if(tabRef[x]!=null) {
		    			for(int y=0;y<tabRef[x].length;y++) {
			    			final short amplitudeNew=tabRef[x][y];
			    			final short absAmplitudeNew=GraphicAlgo.absAmplitude(amplitudeNew);
			    			if(amplitudeNew > 0 && amplitudeNew < 6)
				    			throw(new RuntimeException("PVO:a finir"));
			    			countId[x][y]++;
			    			bufferId[x][y]+=absAmplitudeNew;
		    			}
	    			}
	    		}
	    	}
	    	else {
	    		for(int x=0;x<tabRef.length;x++) 	// pour chaque sondage
	    			if(tabRef[x]!=null) {
	    				for(int y=0;y<tabRef[x].length;y++) {
	    					final short amplitudeNew=tabRef[x][y];
	    					final short absAmplitudeNew=GraphicAlgo.absAmplitude(amplitudeNew);
	    					countId[x][y]++;
	    					bufferId[x][y]+=absAmplitudeNew;
	    				}
	    			}
	    	}
        }
    }

    /**
     * @brief cumul par maximum
     */
    protected static class CumulActionMaximumAbsSigned extends GraphicCumuleur {

        /**
         * Holds the signed value of largest magnitude seen for each cell.
         */
        short[][] bufferId;
        boolean useUsAmpError;

        protected CumulActionMaximumAbsSigned(boolean limiteUSAmplitude) {
			this.useUsAmpError=limiteUSAmplitude;
		}

        @Override
        public short[][] getDataFinal() {
            return (bufferId);
        }

        @Override
        public void startCumul() {
            if(startedId) bufferId=null;
            super.startCumul();
        }

        @Override
        public void setSizeCumul(short[][] tabRef, int color){
            // Allowed only before the cumul starts. The preset buffer, filled with color, becomes
            // the starting point that the next addData compares against.
            if(!startedId){
                bufferId=TableTools.getNewTableCloned(tabRef,false);
                bufferId=TableTools.clearTable(bufferId,(short)color);
            }
            else throw(new RuntimeException("too late, cumul is already started"));
        }

        @Override
        public void setSizeCumul(int nbrPixelX, int nbrPixelY, int color){
            if(!startedId)
                bufferId=TableTools.getNewTableRectangular(nbrPixelX,nbrPixelY,(short)color);

            else
                throw(new RuntimeException("too late, cumul is already started"));
        }

        @Override
        public void addData(short[][] tabRef){
            // With no preset buffer, the first table is cloned and becomes the cumul as is, with
            // no comparison made. A preset buffer instead makes the first table go through the
            // comparison.
            if(!startedId){
                if(bufferId==null){
                    bufferId=TableTools.getNewTableCloned(tabRef,true);
                    startedId=(bufferId!=null);
                    return;
                }
                else startedId=true;
            }

            if (bufferId==null)
                throw(new RuntimeException("buffer not reserved"));
            if (bufferId.length!=tabRef.length)
                throw(new RuntimeException("buffer[] & tabRef[], have not the same size"));

            addData(tabRef,0,0);
        }

        @Override
        public void addData(short[][] tabRef, int offsetX, int offsetY) {
            if(!startedId){
                if(bufferId==null){
                    bufferId=TableTools.getNewTableCloned(tabRef,true);
                    startedId=(bufferId!=null);
                    return;
                }
                else startedId=true;
            }

            if (bufferId==null) throw(new RuntimeException("buffer not reserved"));

            // Buffer row x reads tabRef row x+rx. With offsetX=2, tabRef row 0 lands in buffer row
            // 2. With offsetX=-3, rx=3 and dx=0, so tabRef rows 0 to 2 are skipped. Columns follow
            // the same rule through dy and ry.
            int
                rx=-offsetX,
                ry=-offsetY,
                dx=offsetX,
                dy=offsetY,
                fx=dx+tabRef.length,
                fy=0;

            // limitation des balayages
            if (dx < 0){
                rx = -dx;
                dx = 0;
            }
            if (dy < 0){
                ry = -dy;
                dy = 0;
            }
            if (fx > bufferId.length)
                fx=bufferId.length;
            if (dx + rx < 0)
                return;
            if (fx + rx > tabRef.length)
                return;
            if (dy + ry < 0)
                return;

            // balayage du data
            for (int x=dx;x<fx;x++){
                int xrx=x+rx;
                if(tabRef[xrx]!=null){
                    if(bufferId[x]==null) throw(new RuntimeException("incoherence detected between arrays bufferId and tabRef !"));
                    fy=tabRef[xrx].length-ry;
                    if(fy>bufferId[x].length)
                        fy=bufferId[x].length;

                    if(useUsAmpError){
                        for(int y=dy;y<fy;y++){
                            final short
                                    ampNew = tabRef[xrx][y+ry],
                                    ampOld = bufferId[x][y];

                            // In US amplitude mode, the merge of old and new values is left to
                            // GraphicAlgo.getMaximumAmplitude.
                            bufferId[x][y] = GraphicAlgo.getMaximumAmplitude(ampOld,ampNew);
                        }
                    }
                    else {
                        for(int y=dy;y<fy;y++){
                            final short
                                    ampNew = tabRef[xrx][y+ry],
                                    ampOld = bufferId[x][y];

                            final short   // on garde l'amplitude signée de plus grande valeur absolue
                                    absAmpNew = GraphicAlgo.absAmplitude(ampNew),
                                    absAmpOld = GraphicAlgo.absAmplitude(ampOld);

                            // Strictly greater magnitude is needed to replace a value, so ties
                            // keep the old one. For example, old -40 and new 40 keeps -40, and old
                            // 30 and new -50 stores -50.
                            if(absAmpOld < absAmpNew)
                                bufferId[x][y] = ampNew;
                        }
                    }
                }
            }
        }
    }

}
