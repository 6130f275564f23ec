package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.callarex.application.M2k;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class SourceManagerEx extends SourceManager implements
		M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner

{

	private ReglagesUs reglageUSCour = null;


	/**
	 * Index de comptage des debuts de porte.
	 * [indexRafale][indexPorte][indexShotEff]
	 * indexShotEff: 0,1,...getShotsLength()-1
	 */
	private double[][][] debutPorte = null;

	/**
	 * Index de comptage des Largeur de porte.
	 * [indexRafale][indexPorte][indexShotEff]
	 * indexShotEff: 0,1,...getShotsLength()-1
	 */
	private double[][][] largeurPorte = null;

	private boolean sourcePropertyChangedByCursor;

	/**
	 * Enregistre le numero de la rafale active (pour la numerotation multi2000 qui commence a 1).
	 * @param i
	 * @throws PropertyVetoException
	 */
	@Override
	public void setNumRafaleDisplay(int i) throws PropertyVetoException {
		// Display numbers start at 1 and selected indices at 0, so display 3 selects index 2.
		setNumRafaleSelected(i-1);
	}


	/**
	 * Enregistre le numero de la rafale active.
	 * Met a jour l'etat de la combobox des numeros de porte de la rafale selectionnee.
	 * Met a jour le type d'application du composant d'affichage UT.
	 */
	@Override
	public void setNumRafaleSelected(int i) throws PropertyVetoException 
	{

		// Nothing happens when no source is selected, since every step reads the current source.
		if (this.getIndexSelected() >= 0) {
			int old = 0;
			old = this.getCurrentSource().getNumRafale();

			try {
				int rafalesLn = this.getRafalesLength();
				// Requests beyond the last rafale are clamped to it; negative values are not
				// clamped here.
				if (i > rafalesLn-1) 
				{
					i = rafalesLn-1;
				}
				int newI = 0;

				this.getCurrentSource().setNumRafale(i);
				newI = this.getCurrentSource().getNumRafale();
				// The source may refuse or adjust the value; the selection is then put back to the
				// old rafale and listeners are told, with a null old value so the event always
				// fires.
				if (newI != i) {
					super.setNumRafaleSelected(old);
					this.firePropertyChange("numRafaleDisplay", null, new Integer(this.getNumRafaleDisplay()));
				} else {
					super.setNumRafaleSelected(i);
				}
			} catch (Exception e) {
				// On any failure the source and the selection are both restored to the old rafale
				// before listeners are told.
				this.getCurrentSource().setNumRafale(old);
				super.setNumRafaleSelected(old);
				this.firePropertyChange("numRafaleDisplay", null, new Integer(this.getNumRafaleDisplay()));
			} finally {
				updatePorteComboBoxModel();
				this.updateViewerBuildingApplicationType();

				if ( getSourcesLength()> 0 ) 
				{
					Source source =  getCurrentSource();
					int id = 0;

					id = source.getNumSequence();
					if ( id != getNumSequenceSelected() ) 
					{
						super.setNumSequenceSelected(id);
						firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()) );
					}

					id = source.getNumTir();
					if ( id != getNumTirSelected() ) 
					{
						super.setNumTirSelected(id);

						firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()) );
					}

					id = source.getNumSequenceRec();
					if ( id != getNumSequenceRecSelected() ) 
					{
						super.setNumSequenceRecSelected(id);

						firePropertyChange("numSequenceRecDisplay", null, new Integer(getNumSequenceRecDisplay()) );
					}

					id = source.getNumSignalRec();
					if ( id != getNumSignalRecSelected() ) 
					{
						super.setNumSignalRecSelected(id);

						firePropertyChange("numSignalRecDisplay", null, new Integer(getNumSignalRecDisplay()) );
					}

					id = source.getNumVoie();
					// Voie and porte changes are stored through super without an event, unlike the
					// other indices.
					if ( id != getNumVoieSelected() ) 
					{
						super.setNumVoieSelected(id);

						// on ne notifie pas
					}

					id = source.getNumPorte();
					if ( id != getNumPorteSelected() ) 
					{
						super.setNumPorteSelected(id);

						// on ne notifie pas
					}
				}
			}

		}
	}

	/**
	 * Enregistre l'etat de la combinaison de voie active.
	 */
	@Override
	public void setCurrentCombinated(boolean b) throws PropertyVetoException 
	{
		if (this.getIndexSelected() >= 0) 
		{
			Source currentSource = this.getCurrentSource();

			// The source may adjust the value, so the manager stores what the source reports back
			// rather than b.
			currentSource.setCombinated(b);
			super.setCurrentCombinated(currentSource.getCombinated());
		}
	}

	/**
	 * Retourne la possibilite de desactiver le mode combinaison pour la
	 * source courante.
	 */
	public boolean getCurrentCombinatedEnabled() 
	{
		// Combination can be toggled only outside acquisition, with a control zone, a current
		// source, a gate, and no A-scan view on that gate.
		if (this.getEnAcquisition()) 
		{
			return false;
		}

		if ( this.getControleZone() == null ) 
		{
			return false;
		}

		if ( this.getCurrentSource() == null ) 
		{
			return false;
		}

		Porte p = ((SourceEx)this.getCurrentSource()).getPorte();
		if ( p == null ) 
		{
			return false;
		}

		if ( p.getVisuAscan() ) 
		{
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#getNumSequenceRecDisplay()
	 */
	@Override
	public int getNumSequenceRecDisplay() 
	{
		return this.getNumSequenceRecSelected()+1;
	}


	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#setNumSequenceRecDisplay(int)
	 */
	@Override
	public void setNumSequenceRecDisplay(int i) throws PropertyVetoException 
	{
		setNumSequenceRecSelected(i-1);
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#setNumSequenceRecSelected(int)
	 */
	@Override
	public void setNumSequenceRecSelected(int i) throws PropertyVetoException 
	{
		if (this.getIndexSelected() >= 0) 
		{
			int old = this.getCurrentSource().getNumSequenceRec();

			try 
			{
				// The flag is cleared before the change so the update is not seen as driven by the
				// cursor.
				sourcePropertyChangedByCursor = false;

				this.getCurrentSource().setNumSequenceRec(i);
				super.setNumSequenceRecSelected(i);

			} catch (PropertyVetoException pve) 
			{
				this.getCurrentSource().setNumSequenceRec(old);
				super.setNumSequenceRecSelected(old);
				this.firePropertyChange("numSequenceRecDisplay", null, new Integer(this.getNumSequenceRecDisplay()));
			} 
		}
	}

	/**
	 * get the numShot in Sequence (numbering begin at 1)
	 */
	@Override
	public int getNumSignalRecDisplay() 
	{
		return this.getNumSignalRecSelected()+1;
	}

	/**
	 * set the numShot in Sequence (numbering begin at 1)
	 */
	@Override
	public void setNumSignalRecDisplay(int i) throws PropertyVetoException 
	{
		setNumSignalRecSelected(i-1);
	}

	/**
	 * set the numShot in Sequence (numbering begin at 0) 
	 */
	@Override
	public void setNumSignalRecSelected(int i) throws PropertyVetoException {
		if (this.getIndexSelected() >= 0) 
		{
			int old = this.getCurrentSource().getNumSignalRec();
			try 
			{
				sourcePropertyChangedByCursor = false;

				this.getCurrentSource().setNumSignalRec(i);

				super.setNumSignalRecSelected(i);

			} catch (PropertyVetoException pve) 
			{
				this.getCurrentSource().setNumSignalRec(old);
				super.setNumSignalRecSelected(old);
				this.firePropertyChange("numSignalRecDisplay", null, new Integer(this.getNumSignalRecDisplay()));
			} 
		}
	}

	/**
	 *
	 * Retourner l'epaisseur d'une porte pour une source donnee sous la forme in double en microseconde.
	 * 
	 * @param source
	 * @return epaisseur en microseconde
	 */
	public double getGateWidth(Source source) 
	{
		// With applicationType and modelType set to -1 the default switch branches are used: both
		// the sequence and the shot of the source are kept, and the first efficient shot is read.
		int[] efficientShotIds = getEfficientShotIds(source,-1,-1,false);
		int efficientShotId = efficientShotIds[0];
		return largeurPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId];
	}

	/**
	 * Retourner l'epaisseur d'une porte en point 0 pour une source donnee.
	 */
	public int getGateWidthPt(Source source) throws AppliException
	{
		double width = getGateWidth(source);
		return convertMsToPoint0(source.getNumRafale(), width);
	}

	/**
	 * Retourner les epaisseurs de portes pour une rafale donnee.
	 *
	 * Les epaisseurs sont exprimees en microseconde
	 *
	 * @param source
	 * @return les epaisseurs de porte en microseconde pour une rafale donnee
	 */

	public double[] getGateWidths(Source source) 
	{
		return this.getGateWidths(source.getNumRafale(),source.getNumPorte());
	}

	/**
	 * Renseigner les epaisseurs effectives des shots en valeur entiere en point 0.
	 * 
	 * @param numRaf
	 * @param numPorte
	 * @param gateWidthsPt
	 */
	public void getGateWidthsPt(int numRaf,int numPorte,int[] gateWidthsPt) throws AppliException 
	{
		double[] widths = this.getGateWidths(numRaf,numPorte);

		convertMsToPoint0(numRaf,widths,gateWidthsPt);	
	}

	/**
	 * Retourner une reference sur le tableau des epaisseurs de porte pour une
	 * rafale et une porte donnees.
	 *
	 * Les epaisseurs sont exprimees en microseconde
	 *
	 * @param numRaf
	 * @param numPorte
	 * @return
	 */
	public double[] getGateWidths(int numRaf,int numPorte) 
	{
		return largeurPorte[numRaf][numPorte]; 
	}

	/**
	 * Retourner l'offset des portes(les origines effective) pour une Source donnee.
	 * @param source
	 * @return l'ofsset en microseconde
	 */
	public double getGateBegin(Source source) 
	{
		// A null shot-id array or an unfilled debutPorte table gives 0.0 rather than an exception.
		int[] effShotIds = getEfficientShotIds(source,-1,-1,false);

		double val = 0.0;
		if ( effShotIds != null && debutPorte != null ) 
		{
			int efficientShotId = effShotIds[0];
			val =  debutPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId];
		}

		return val;
	}


	/**
	 * Retourner l'offset des portes(les origines effectives) pour une Source donnee en point 0.
	 * @param source
	 */
	public int getGateBeginPt(Source source) throws AppliException
	{
		double begin = getGateBegin(source);
		return convertMsToPoint0(source.getNumRafale(), begin);
	}

	/**
	 *
	 * Retourner une ADRESSE DE REFERENCE DE TABLEAU ( vous allez le regretter ! ) CONTENANT les debuts de portes
	 * des shot d'une rafale.
	 *
	 * debuts[num shot detecteur] 
	 *
	 * @param source
	 * @return le tableau des offset des portes ( les origines effectives et non les origines synchroApproche )
	 */
	public double[] getGateBegins(Source source) 
	{
		return getGateBegins(source.getNumRafale(), source.getNumPorte());
	}

	/**
	 * Retourner une ADRESSE DE REFERENCE DE TABLEAU ( vous allez le regretter ! ) CONTENANT les debuts de portes
	 * des shot d'une rafale.
	 *
	 * @param numRaf
	 * @param gateId
	 * 
	 * @return
	 */
	public double[] getGateBegins(int numRaf,int gateId) 
	{
		return debutPorte[numRaf][gateId]; 
	}

	/**
	 * Renseigner le tableau des offset temporels de porte en point 0 entre les shot.
	 * 
	 * L'offset d'un shot est son debut de porte diminue du plus petit debut de porte,
	 * -1 si la largeur de porte du shot est nulle.
	 * 
	 * Ne pas confondre avec l'offset d'origine qui sont les debuts de porte en point zero !
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean fullTirSeq) throws AppliException
	{
		computeGateColumnOffsetsPt(source,applicationType,modelType,columnOffsetsPt,false,fullTirSeq);
	}

	/**
	 * bscanChannels true : meme offset ( celui du seul shot ) pour toutes les colonnes,
	 * bscanChannels false : un offset par shot
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt
	 * @param bscanChannels
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean bscanChannels, final boolean fullTirSeq) throws AppliException
	{
		int numRaf = source.getNumRafale();
		computeGateColumnOffsetsPt( numRaf, source, applicationType, modelType , columnOffsetsPt, bscanChannels, fullTirSeq);
	}

	/**
	 * 
	 * computeGateColumnOffsetsPt
	 * 
	 * @param numRaf
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt : point zero
	 * @param bscanChannels
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final int numRaf, final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean bscanChannels, final boolean fullTirSeq) throws AppliException
	{
		// The caller owns the output array; this method only fills it and never allocates it.
		if ( columnOffsetsPt == null  ) 
		{
			throw new IllegalArgumentException("external allocation required for columnOffsetsPt !");
		}

		// getEfficientShotIds returns null when there is no current US setting, so the length
		// checks below would then throw a NullPointerException.
		final int[] shotIds = getEfficientShotIds( numRaf, source, applicationType, modelType, fullTirSeq);
		if ( bscanChannels ) 
		{
			// In B-scan channel mode exactly one shot must be selected, and its offset is copied
			// into every column.
			if ( shotIds.length != 1 ) 
			{
				throw new IllegalStateException("shotIds.length should be 1 ! : " + shotIds.length);
			}
		} else 
		{
			// Without B-scan channels there is one column per efficient shot, so the caller must
			// size the array to the shot count.
			if ( columnOffsetsPt.length != shotIds.length ) 
			{
				throw new IllegalStateException("arrays columnOffsetsPt and shotIds should have the same length !");
			}
		}

		int gateId = source.getNumPorte();

		final double[] beginsMs = this.getGateBegins(numRaf,gateId);
		final double[] widthsMs = this.getGateWidths(numRaf,gateId);

		final double minBeginsMs = this.getGateMinBegins(numRaf,gateId);	

		if ( bscanChannels )
		{
			int shotId = 0;
			int offsetPt = 0;

			shotId = shotIds[0];

			// A shot whose width is zero or negative gets -1, so callers can tell an empty column
			// from a real offset of 0.
			if ( widthsMs[shotId] <=  0 ) 
			{
				offsetPt = -1;
			} else 
			{
				// The offset is taken relative to the smallest begin of the gate, for example
				// begins 10.0 and 12.5 with a minimum of 10.0 give 0 and the point-0 value of 2.5
				// microseconds.
				offsetPt = convertMsToPoint0(numRaf, beginsMs[shotId]-minBeginsMs);
			}

			for ( int i = 0 ; i < columnOffsetsPt.length; i++ )
			{
				columnOffsetsPt[i] = offsetPt; 
			}
		} else 
		{
			int shotId = 0;
			int offsetPt = 0;

			for ( int i = 0 ; i < columnOffsetsPt.length; i++ )
			{
				shotId = shotIds[i];
				if ( widthsMs[shotId] <=  0 ) 
				{
					offsetPt = -1;
				} else 
				{
					offsetPt = convertMsToPoint0(numRaf, beginsMs[shotId]-minBeginsMs);
				}

				columnOffsetsPt[i] = offsetPt; 
			}
		}
	}

	/**
	 * 
	 * computeGateColumnWidthsPt
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnWidthsPt : point zero
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnWidthsPt(
			final Source source, 
			final int applicationType, final int modelType, 
			final int[] columnWidthsPt, final boolean fullTirSeq) 
	throws AppliException
	{

		// The caller owns the output array and must size it to the number of efficient shots.
		if ( columnWidthsPt == null  ) 
		{
			throw new IllegalArgumentException("external allocation required for widthsPt !");
		}

		final int[] shotIds = getEfficientShotIds( source, applicationType, modelType, fullTirSeq);

		final int ln = shotIds.length;

		if ( columnWidthsPt.length != ln ) 
		{
			throw new IllegalStateException("arrays columnWidthsPt and shotIds should have the same length !");
		}

		int numRaf = source.getNumRafale();

		// The widths come from the gate of the source, while the column indices come from the
		// efficient shot ids.
		double[] widthsMs = this.getGateWidths(source);	

		for ( int i = 0; i < ln ; i++ ) 
		{
			columnWidthsPt[i] =  convertMsToPoint0(numRaf,widthsMs[shotIds[i]]);
		}
	}



	/**
	 * Retourner les indices des portes .
	 * Les portes crantees resultant des cumuls entre voie simultanees sont absentes de la vision synchro
	 * et ne sont pas atteignables tel quel par le tableau des origine temporelles.
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param fullTirSeq
	 */
	public int[] getEfficientShotIds(Source source, int applicationType, int modelType, boolean fullTirSeq) 
	{
		return this.getEfficientShotIds(source.getNumRafale(), source, applicationType, modelType , fullTirSeq);
	}


	/**
	 * Retourner les indices des portes .
	 * Les portes crantees resultant des cumuls entre voie simultanees sont absentes de la vision synchro
	 * et ne sont pas atteignables par le tableau des origine temporelles
	 * @param numRaf
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param fullTirSeq
	 * @return null si aucun reglage US courant
	 */
	public int[] getEfficientShotIds(int numRaf, Source source, int applicationType, int modelType, boolean fullTirSeq) 
	{
		if ( this.reglageUSCour == null ) 
		{
			return null;
		}

		int sequenceId = source.getNumSequence();
		int shotId = ((SourceEx)source).getNumShotInSequence(); // numero du shot dans la sequence

		int[] shotIds = null;

		ControleZoneEx cz = (ControleZoneEx) reglageUSCour.getControle().getControleZones(0);

		// -2 : tous les indices
		if ( this.isPostbuild(numRaf) ) 
		{
			int seqRebuiltId = -1;
			int shotRebuiltId = -1;

			switch ( applicationType ) 
			{
			// Application type 0 spans every rebuilt sequence for the current signal; type 1 spans
			// every rebuilt shot of the current sequence.
			case 0 : 
				seqRebuiltId = -2;
				shotRebuiltId = source.getNumSignalRec();
				break;

			case 1 :
				seqRebuiltId = source.getNumSequenceRec();
				shotRebuiltId = -2;
				break;

			default :
				seqRebuiltId = source.getNumSequenceRec();
			shotRebuiltId = source.getNumSignalRec();
			break;
			}

			// Model type 12 widens the physical sequence to all, and model type 11 widens the
			// physical shot to all, each keeping the recorded index of the other side.
			if ( modelType == 12 ) 	
			{		
				sequenceId = -2;
				seqRebuiltId = source.getNumSequenceRec();
			}

			if ( modelType == 11 ) 	
			{		
				shotId = -2;
				shotRebuiltId = source.getNumSignalRec();
			}

			shotIds = cz.getRebuiltShotsIds(numRaf, sequenceId, shotId, seqRebuiltId, shotRebuiltId);

		} else 
		{
			final ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

			consign.bigleIndex = source.getNumBigle();
			consign.skewIndex  = source.getNumSkew();

			// The indexer base is cloned so that the -2 values written below do not change the
			// indexer that the source shares.
			consign.indexerBase = ((SourceEx)source).getIndexerFactory().getsourceIndexer().getIndexerBase().clone();

			// fullTirSeq widens every dimension (sequence, shot, skew, bigle, and both build
			// indices) to all with -2.
			if ( fullTirSeq ) 	
			{		
				sequenceId = -2;
				shotId = -2;

				consign.skewIndex  = -2;
				consign.bigleIndex  = -2;

				consign.indexerBase.indexLogical.indexSequence = sequenceId;
				consign.indexerBase.indexLogical.indexShot = shotId;

				consign.indexerBase.indexLogical.indexSequenceBuild = sequenceId;
				consign.indexerBase.indexLogical.indexShotBuild = shotId;
			} else
			{
				switch ( applicationType ) 
				{
				case 0 : 
					sequenceId = -2;
					break;

				case 1 : 
					shotId = -2;
					break;
				default : break;
				}

				consign.indexerBase.indexLogical.indexSequence = sequenceId;
				consign.indexerBase.indexLogical.indexShot = shotId;
			}

			shotIds = cz.getRelativePhysicalShotsIds(consign);
		}

		return shotIds;
	}


	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate.
	 * @param source
	 * @return
	 */
	public double getGateMinBegins(Source source) 
	{
		return getGateMinBegins( source, null );
	}

	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate.
	 * @param numRaf
	 * @param gateId
	 * @return
	 */
	public double getGateMinBegins(int numRaf, int gateId) 
	{
		return getGateMinBegins(numRaf,gateId,null);	
	}

	/**
	 * par gate id
	 * 
	 * @param numRaf
	 * @param gateId
	 * @return
	 * @throws AppliException 
	 */
	public int getGateMinBeginsPt(int numRaf, int gateId) throws AppliException
	{

		double d = getGateMinBegins(numRaf,gateId,null);	
		return convertMsToPoint0(numRaf, d);
	}


	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate and Shot.
	 * @param source
	 * @param shotIds can indicate physical shot line or a shot id in a specific sequence
	 * @return
	 */
	public double getGateMinBegins(Source source, int[] shotIds) {
		int numRaf = source.getNumRafale();
		int gateId= source.getNumPorte();
		return getGateMinBegins(numRaf,gateId,shotIds);
	}


	/**
	 * Returns the Smallest delay in micro seconds that the front wall ( millimetre - zero ) found in a shot among the concerned Gate and Shot.
	 * @param numRaf
	 * @param gateId
	 * @param shotIds can indicate physical shot line or a shot id in a specific sequence
	 * @return
	 */
	public double getGateMinBegins(int numRaf, int gateId, int[] shotIds) 
	{
		double min = 0.0;

		if ( isGateSetByShot(numRaf,gateId) )
		{
			// Shots whose width is not positive are passed along with the begins so the minimum
			// can leave them out; when shotIds is null the whole line is considered.
			min = minValidBegins( shotIds, debutPorte[numRaf][gateId], largeurPorte[numRaf][gateId]);
		} 
		else
		{
			// synchronized : DONC meme valeur pour tous
			if (debutPorte[numRaf] != null) 
			{
				min = debutPorte[numRaf][gateId][0];
			}
		}

		return min;
	}


	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMinBeginsPt(Source source) throws AppliException
	{
		double d = getGateMinBegins(source);	
		return convertMsToPoint0( source.getNumRafale(), d);
	}	

	/**
	 * @param source
	 * @return
	 */
	public double getGateMaxWidths(Source source) 
	{
		return getGateMaxWidths(source, null);
	}

	/**
	 * Returns the max value of widths for a list of shots.
	 * @param source
	 * @param shotIds
	 * @return Returns the max value in micro seconds.
	 */
	public double getGateMaxWidths(Source source, int[] shotIds) 
	{
		int numRaf = source.getNumRafale();
		int gateId= source.getNumPorte();
		return getGateMaxWidths(numRaf,gateId,shotIds);
	}

	public double getGateMaxWidths(int numRaf, int gateId, int[] shotIds) 
	{
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so if every
		// width is zero or negative (or shotIds is empty) the result is that tiny positive value
		// rather than a real width.
		double max = Double.MIN_VALUE;

		if ( isGateSetByShot(numRaf,gateId) )
		{
			double[] largeurs = largeurPorte[numRaf][gateId];
			double d = 0.0;

			if ( shotIds == null )
			{
				for ( int i = 0, ln = largeurs.length; i < ln; i++ )
				{
					d = largeurs[i];
					if (d > max) 
					{
						max = d;
					}
				}
			} else 
			{
				for ( int i = 0, ln = shotIds.length; i < ln; i++ )
				{
					d = largeurs[shotIds[i]];
					if (d > max) 
					{
						max = d;
					}
				}
			}		
		} 
		else
		{
			// When the gate is not set by shot, all shots share one width, so shot 0 is read and
			// shotIds is ignored.
			int shotId = 0;
			max = largeurPorte[numRaf][gateId][shotId];
		}
		return max;
	}

	/**
	 * 
	 * @param numRaf
	 * @param gateId
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxWidthsPt(int numRaf,int gateId) throws AppliException
	{
		double d = getGateMaxWidths(numRaf,gateId,null);
		return convertMsToPoint0( numRaf, d);
	}

	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxWidthsPt(Source source) throws AppliException
	{
		double d = getGateMaxWidths(source);
		return convertMsToPoint0( source.getNumRafale(), d);
	}

	/**
	 * @param source
	 * @return
	 */
	public double getGateMaxEnds(Source source) 
	{
		return getGateMaxEnds( source, null);
	}

	/**
	 * Returns the max value of end time gate for a list of shots.
	 * @param source
	 * @param shotIds
	 * @return Returns the max value in micro seconds.
	 */
	public double getGateMaxEnds(Source source, int[] shotIds) 
	{
		int numRaf = source.getNumRafale();
		int gateId = source.getNumPorte();
		// Double.MIN_VALUE is the smallest positive double; when every selected shot has a zero
		// width the method returns that value, not an end time.
		double max = Double.MIN_VALUE;

		if ( isGateSetByShot(source) )
		{
			double[] debuts =debutPorte[numRaf][gateId];
			int ln = debuts.length;

			double[] largeurs = largeurPorte[numRaf][gateId];
			if ( largeurs.length != ln ) 
			{
				throw new IllegalStateException("arrays debuts and largeurs should have the same length !");
			}

			double d = 0.0;
			if ( shotIds == null ) 
			{
				for ( int i = 0; i < ln; i++ )
				{
					// Shots with a zero or negative width are skipped so that an unused shot never
					// sets the maximum end.
					if ( largeurs[i] <= 0 ) continue;
					d = debuts[i] + largeurs[i];
					if (d > max) 
					{
						max = d;
					}
				}
			} else 
			{
				ln = shotIds.length;
				for ( int i = 0; i < ln; i++ )
				{
					if ( largeurs[shotIds[i]] <= 0 ) continue;
					d = debuts[shotIds[i]] + largeurs[shotIds[i]];
					if (d > max) 
					{
						max = d;
					}
				}
			}		
		} 
		else
		{
			// When the gate is not set by shot, the end is read from shot 0 only, for example
			// begin 12.0 plus width 3.5 gives 15.5 microseconds.
			int shotId = 0;
			max = debutPorte[numRaf][gateId][shotId];
			max += largeurPorte[numRaf][gateId][shotId];
		}

		return max;
	}

	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxEndsPt(Source source) throws AppliException
	{
		double d = getGateMaxEnds(source);
		return convertMsToPoint0( source.getNumRafale(), d);
	}

	/**
	 * Retourner la position de la sonde en Y dans le plan cylindrique de construction
	 * @param numRafale
	 * @return
	 */
	public double getProbePositionCylindicalY(int numRafale) 
	{
		if (this.reglageUSCour == null) return 0.0;

		Controle controle = this.reglageUSCour.getControle();

		int nbRaf=controle.getControleZones(0).getRafalesLength();	
		if (numRafale >= 0 && numRafale< nbRaf)
		{
			Rafale rafCour=controle.getControleZones(0).getRafales(numRafale);

			return  rafCour.getProbePositionY();
		}

		return 0.0; 	
	}	

	/**
	 *  Retourner l'offset d'increment carto d'une rafale donnee,
	 *  celui du repere platine pour la rafale -1.
	 */
	public double getOffsetCartoIncrement(int numRafale) 
	{
		M2k currentM2K = M2k.getIhmStatic();
		// The result of this call is not used.
		currentM2K.getM2kData();



		if (this.reglageUSCour == null) return 0.0;

		Controle controle = this.reglageUSCour.getControle();

		int nbRaf= controle.getControleZones(0).getRafalesLength();


		// Only the upper bound is checked here; -1 is handled below, and other negative values
		// reach getRafales unchecked.
		if ( numRafale >= nbRaf) 
		{
			return 0.0;
		}

		if ( numRafale == -1 ) 
		{
			return controle.getReperePlatine().getOffsetIncrement();
		}

		Rafale rafCour = controle.getControleZones(0).getRafales(numRafale);
		return  ProbeReference.getOffsetIncrement(controle.getReperePlatine(),rafCour.getRepereSonde());
	}

}
