package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.Multi2000Pocket;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.tools.Calculator;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

/**
 * Extends the control configuration with acquisition handling and the numerical DAC point table.
 * Hardware changes stop the running acquisition first and restart it only if it was running.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{

	// Ressources de la classe :
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);






	/**
	 * Arrête et redemarre l'acquisition sur le multi a chaque
	 * appel de cette méthode.
	 * 
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#setTriggerExterneRafale(boolean)
	 */
	public void setTriggerExterneRafale(boolean tr)throws PropertyVetoException
	{
		if(getRoot()!=null)
		{
			try
			{
				// Stoppe l'acquisition :
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				// Remember the state so the acquisition is restarted only if it was running before
				// the trigger change.
				boolean isStarted=dda.isStarted();
				if(isStarted)dda.stop();

				// Change le trigger externe :
				MS8UsMDeviceEx device=(MS8UsMDeviceEx)getRoot().getChassis().getAbstractUsMDevices(0);
				device.setTriggerExterne(tr,0);

				// redemarre l'acquisition :
				if(isStarted)dda.start();
			}catch(Exception ex)
			{
				// A hardware failure is reported here, and the model value below is still updated.
				new AppliException(ex).process();
			}
		}

		// Applique la modification :
		super.setTriggerExterneRafale(tr);
	}

	/**
	 * Teste si le dac numérique est disponible sur l'appareil courant.
	 * @return true si disponible.
	 */
	public boolean getDacNumAvailable()
	{
		if(getRoot()!=null)
		{
			MS8UsMDevice usDevice=(MS8UsMDevice)getRoot().getChassis().getAbstractUsMDevices(getCurrentIndiceApp());
			// The order matters: Pocket never has the numerical DAC and MultixPP always has it,
			// whatever the reconstruction mode.
			if(usDevice instanceof Multi2000Pocket)return false;
			if(usDevice instanceof MultixPP)return true;
			// En reconstruction parallèle, repasse en mode dac 0 :
			if(getRoot().getChassis().getReconstructionParallele())
			{
				try
				{
					// This getter has a side effect: in parallel reconstruction it forces DAC mode
					// 0 and reprograms before returning false.
					setCurrentModeDac(0);
					updateDacNumerique();
				}catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
				return false;
			}
			if(getCurrentRafale()!=null && getCurrentRafale().getParametresGeneraux().getIsReconstructionMultiple())return true;
			return true;
		}
		return super.getDacNumAvailable();
	}

	/**
	 * Obtient les parametres generaux de la rafale courante.
	 * @return les parametres generaux, null si pas de source manager.
	 */
	public ParametresGenerauxEx getCurrentParametresGeneraux()
	{
		if(getSourceManagerR()==null)return null;
		int numRaf=getSourceManagerR().getCurrentSalvoId();
		// A negative salvo id means no salvo is selected, so salvo 0 is used.
		if(numRaf<0)numRaf=0;
		return (ParametresGenerauxEx)getControleZones(0).getRafales(numRaf).getParametresGeneraux();
	}




	/**
	 * Table of numerical DAC points. Column 0 is the 1-based point number, column 1 the cumulative
	 * position and column 2 the gain in dB. Row 0 is the origin, fixed at position 0 and gain 0.
	 */
	public class TableModelEditionDacNum extends DgeneralUnitTableModel implements ActionListener
	{
		private DUnit positionPtUnit;

		public TableModelEditionDacNum()
		{
			// Slot 0 stays null because the point number column has no unit.
			unitTab=new DUnit[3];
			unitTab[1]=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond");
			unitTab[2]=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		}

		public DUnit getColumnUnit(int columnIndex){
			DUnit u= super.getColumnUnit(columnIndex);
			DUnit varUnit= null;
			HashMap map=null;

			switch(columnIndex){
			case 1: // positionPt
				// Both units are built once and cached. Only positionPt is cleared, in
				// fireTableStructureChanged, so that it picks up the current sound path converters
				// again.
				if(positionPtUnit!=null)return positionPtUnit;
				// The converters are set on a copy named for the column, not on the unit returned
				// by the superclass.
				varUnit=positionPtUnit= (DUnit) u.clone(u.getUnitName(),"positionPt");
				map=getCurrentParametresGeneraux().getParcoursSonoreUnitConvert();
				break;
			case 2: // amplitudePt
				if(amplitudePtUnit!=null)return amplitudePtUnit;
				varUnit=amplitudePtUnit= (DUnit) u.clone(u.getUnitName(),"amplitudePt");
				map=getRoot().getDacUnitsConverters();
				break;
				default:
					return u;
			}
			UnitsConverter conv[]=new UnitsConverter[map.size()];
			map.values().toArray(conv);
			varUnit.setUnitsConverters(conv);
			return varUnit;
		}
		private DUnit amplitudePtUnit;

		public synchronized boolean hasListeners()
		{
			return super.listenerList.getListenerCount()==0?false:true;
		}

		/**
		 * Obtient le nombre de colonnes :
		 * @return le nombre de colonnes.
		 */
		public int getColumnCount()
		{
			return 3;
		}

		/**
		 * Obtient le nombre de lignes :
		 * @return le nombre de lignes.
		 */
		public int getRowCount()
		{
			if(getCurrentDacNumEtat())
			{
				SourceManagerR sm=getSourceManagerR();

				// Recherche du nombre de points :
				// Gestion du multiple :
				if(getCurrentRafale()==null)return 0;
				if(getCurrentRafale().getParametresGeneraux().getIsReconstructionMultiple())
				{
					Reconstruction rec=getCurrentRafale().getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
					int nbPoints=0;
					// In multiple reconstruction the points belong to the current signal of the
					// current reconstruction sequence. With no reconstruction the table has 0
					// rows.
					if(rec!=null)
					{
						nbPoints=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueGainsLength();
					}
					return nbPoints;
				}
				else
				{
					return getCurrentRafale().getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueGainsLength();
				}
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Obtient le nom de la colonne :
		 * @param columnIndex l'indice de la colonne.
		 * @return le nom de la colonne.
		 */
		public String getColumnName(int columnIndex)
		{
			String s=null;
			String unitAliasStr=null;
			Rafale raf=getCurrentRafale();
			switch(columnIndex)
			{
			case 0:
				s=res.getString("Indice_point");
				break;
			case 1:
				// The position unit is always read from sequence 0, shot 0, not from the current
				// shot.
				unitAliasStr=raf.getSequences(0).getTirs(0).getReception().getDacNumeriqueProfCurrentUnit();
				s=res.getString("Position")+" "+this.getCurrentUnit(unitAliasStr);
				break;
			case 2:
				unitAliasStr="dB";
				s=res.getString("Amplitude")+" "+this.getCurrentUnit(unitAliasStr);
				break;
			}
			return s;
		}

		private String getCurrentUnit(String unitAliasStr){
			UnitsManager um= UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias= null;
			if(unitAliasStr!=null)
			{
				unitAlias= (UnitAlias) um.getObject(unitAliasStr);
				// An alias the units manager does not know is shown as given, in parentheses.
				if(unitAlias==null)return "( "+unitAliasStr+" )";
				else
					return "( "+unitAlias.getLocalizedName()+" )";
			}
			else
				return "no unit found";
		}

		/**
		 * Obtient la classe de contenu de la colonne :
		 * @param column l'indice de la colonne.
		 * @return la classe de contenu.
		 */
		public Class getColumnClass(int column)
		{
			switch(column)
			{
			case 0:return Integer.class;
			case 1:return Double.class;
			case 2:return Double.class;
			default:return null;
			}
		}

		/**
		 * Teste si la cellule est editable :
		 * @param rowIndex l'indice de la ligne.
		 * @param columnIndex l'indice de la colonne.
		 * @return true si editable.
		 */
		public boolean isCellEditable(int rowIndex,int columnIndex)
		{
			if(!getCurrentDacNumEtat()) return false;
			// The point number column and the origin row (row 0) can never be edited.
			if(columnIndex==0 || rowIndex==0) return false;
			else return true;
		}

		/**
		 * Obtient la valeur de la cellule :
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 * @return la valeur de la cellule.
		 */
		public Object getValueAt(int row,int column)
		{
			// Recherche de l'objet courant :
			Rafale raf=ControleEx.this.getCurrentRafale();
			ParametresGeneraux pgen=raf.getParametresGeneraux();
			SourceManagerR sm=getSourceManagerR();
			boolean recMul=pgen.getIsReconstructionMultiple();

			// Recherche des profondeurs et des gains suivant le cas avec ou sans multiple :
			double[] profs;
			double gains[];
			if(recMul)
			{
				Reconstruction rec=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
				profs=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueProfs();
				gains=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueGains();
			}
			else
			{
				profs=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueProfs();
				gains=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueGains();
			}

			// recherche du retard :
			double prof;
			boolean prise=pgen.getPriseEnCompteRetardNumBalayage();
			// This delay is only computed here; the values returned below do not use it.
			prof= prise?pgen.getRetardNumerisation():0;

			switch(column)
			{
			case 0: // indice de lignes :
				return new Integer(row+1);
			case 1: // position des points
				double p=0;
				// profs holds the step from one point to the next, so a row's position is the sum
				// of the steps before it. With profs {2,3,5}, row 2 gives 2+3=5 and row 0 gives 0.
				for(int i=0;i<row;i++)p+=profs[i];
				return p;
			case 2: // amplitude des points
				if(row==0)return 0;
				// Row r shows gains[r-1], because the origin row has no stored gain.
				return gains[row-1];
			default:
				return null;
			}
		}

		/**
		 * Applique la valeur à la cellule :
		 * @param aValue la valeur à affecter.
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 */
		public void setValueAt(Object aValue,int row,int column)
		{
			// Recherche de l'objet courant :
			SourceManagerR sm=getSourceManagerR();
			RafaleEx raf=getCurrentRafale();
			RafaleEx.DacNumParam param=raf.getDacNumParam((SourceManagerR)sm,false);
			ParametresGeneraux pgen=raf.getParametresGeneraux();
			boolean recMul=pgen.getIsReconstructionMultiple();
			// The origin row is never written, matching isCellEditable.
			if(row==0)return;
	
			// Contrôle :
			if(aValue==null) return;

			try
			{
				this.getValueAt(row,column);
				// Digitisation step: 1000000 divided by the real frequency. The cast to double
				// avoids integer division. A frequency of 100000000 gives 0.01.
				double pasNum=1000000/(double)raf.getParametresGeneraux().getFrequenceNumReelle();

				switch(column)
				{
				case 1: // position des points
					double prof=((Double)aValue).doubleValue();
					prof-=pgen.getPriseEnCompteRetardNumBalayage()?0:0;
					setDacNumDepth(prof, row, param, raf);
					break;
				case 2: // amplitude des points
					double val=((Double)aValue).doubleValue();
					// ctrle des extremum :
					if(val<DacEx.DAC_NUM_MIN_DB)val=DacEx.DAC_NUM_MIN_DB;
					// The gain is clamped to the range DAC_NUM_MIN_DB to 48.
					if(val>48)val=48;
	
					pgen.getDac().getDacNumCommon();
					// Applique suivant cas avec ou sans multiple :
					if(recMul)
					{
						Reconstruction rec=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
						SequenceReconstruction[] tabSeq=rec.getSequenceReconstructions();
						Signal tabSig[];
						int nbSeq=tabSeq.length;

						// Les signaux multiples concernés par l'edition :
						double[] profs;
						double[] gains;
						// The Deb/Fin bounds are half-open: Fin is excluded.
						for(int numSeq=param.numSeqRecDeb;numSeq<param.numSeqRecFin;numSeq++)
						{
							tabSig=tabSeq[numSeq].getSignals();
							for(int numSig=param.numSignalDeb;numSig<param.numSignalFin;numSig++)
							{
								profs=tabSig[numSig].getDacNumeriqueProfs();
								gains= tabSig[numSig].getDacNumeriqueGains();
								// val is reassigned for each signal, so the value adjusted for one
								// signal is the input for the next.
								val=checkNumericalDacGain(val, row, profs,gains,getCurrentMaxDacNumPente(),pasNum);
								tabSig[numSig].setDacNumeriqueGainsAt(val,row-1);
							}
						}
					}
					else
					{
						Sequence[] tabSeq=raf.getSequences();
						Tir[] tabTir;
						double[] profs;
						double[] gains;
						for(int numSeq=param.numSeqDeb;numSeq<param.numSeqFin;numSeq++)
						{
							tabTir=tabSeq[numSeq].getTirs();
							for(int numShot=param.numShotDeb;numShot<param.numShotFin;numShot++)
							{
								profs=tabTir[numShot].getReception().getDacNumeriqueProfs();
								gains= tabTir[numShot].getReception().getDacNumeriqueGains();
								val=checkNumericalDacGain(val, row, profs, gains, getCurrentMaxDacNumPente(),pasNum);
								tabTir[numShot].getReception().setDacNumeriqueGainsAt(val,row-1);
							}
						}
					}
					break;
				}
				try
				{
					// The hardware is reprogrammed after every edit. A failure is reported, but
					// the value stays in the model.
					getCurrentRafale().programmerDacNumerique(false);
				}catch(AppliException ae){ae.process();}
			}catch(PropertyVetoException pe)
			{
				// Mise à jour vers l'Ihm :
				new AppliException(pe).process();
			}
		}

		/**
		 * Supprime les lignes :
		 * @param row les indices des lignes.
		 * @exception PropertyVetoException si changement refusé.
		 * @exception AppliException si pb lors de l'execution.
		 */
		public void removeRow(int[] row)throws PropertyVetoException,AppliException
		{
			int idDac[]=new int[row.length];
			// Row r maps to DAC point r-1. Entries for row 0, and every entry when the table has
			// exactly 2 rows, stay at 0.
			for(int i=0;i<row.length;i++)if(row[i]>=1 && getRowCount()!=2)idDac[i]=row[i]-1;

			// Mise à jour vers l'Ihm :
			boolean started=DataDownloadAdapter.getInstance().isStarted();
			// The acquisition is stopped during the change, and the finally block restarts it only
			// if it was running.
			try
			{
				if(started)DataDownloadAdapter.getInstance().stop();
				getCurrentRafale().removePointDacNumerique(getCurrentRafale().getDacNumParam(getSourceManagerR(),false),idDac);
				// Reconstruit la table :
				getTableModelEditionDacNum().fireTableStructureChanged();
			}catch(Exception ex){new AppliException(ex).process();}
			finally
			{
				try{if(started)DataDownloadAdapter.getInstance().start();}catch(AppliException ae){ae.process();}
			}
		}

		/**
		 * Insere une ligne :
		 * @param row l'indice de la ligne.
		 * @param insertAvant true si avant la ligne row.
		 * @exception PropertyVetoException si changement refusé.
		 */
		public void insertRow(int row,boolean insertAvant)throws PropertyVetoException
		{
			// Mise à jour vers l'Ihm :
			boolean started=DataDownloadAdapter.getInstance().isStarted();
			try
			{
				// Inserting before a row is done by inserting after the previous one.
				if(insertAvant)row--;
				if(started)DataDownloadAdapter.getInstance().stop();
				getCurrentRafale().addPointDacNumerique(getCurrentRafale().getDacNumParam(getSourceManagerR(),false),row);
				// Reconstruit la table :
				getTableModelEditionDacNum().fireTableStructureChanged();
			}catch(Exception ex){new AppliException(ex).process();}
			finally
			{
				try{if(started)DataDownloadAdapter.getInstance().start();}catch(AppliException ae){ae.process();}
			}
		}

		/**
		 * Teste si la cellule est activable :
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 * @return true si activable.
		 */
		public boolean isCellEnabled(int row,int column)
		{
			if(!getCurrentDacNumEtat()) return false;
			return true;
		}

		/**
		 * Clone la table :
		 * @return le clone.
		 */
		public Object clone()
		{
			// Empêche le clonage :
			return null;
		}

		/**
		 * Ne fait rien.
		 */
		public void setEqualTo(Object o)
		{
		}




		Calculator calculator=null;
		int selectedRows[]=null;
		int selectedColumn=0;
		boolean complementDone=false;

		// Gestion des menus de sélection d'opération :
		public void doOperationOnColumn(int button,int column,int selectedRows[])
		{
			// Only the right button opens the calculator. Other buttons act only when a calculator
			// is already open.
			if(button!=MouseEvent.BUTTON3 && calculator==null)return;
			this.selectedRows=selectedRows;
			selectedColumn=column;
			complementDone=false;

			String comment=null;
			switch(column)
			{
			case 0:
				// colonnes non editables
				if(calculator!=null)calculator.setTheCalculatorListener(null);
				break;
			case 1:
				// Position des éléments
				if (calculator == null)
					calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				else if(calculator.isBooleanCalculator())
				{
					calculator.dispose();
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				}
				calculator.setTheCalculatorListener(this);
				comment=getColumnName(column);
				break;
			case 2:
				// Amplitude des éléments
				if(calculator==null)
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				else if(calculator.isBooleanCalculator())
				{
					calculator.dispose();
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				}
				calculator.setTheCalculatorListener(this);
				comment=getColumnName(column);
				break;
			}
			if(comment!=null)
			{
				calculator.setComment(comment);
				calculator.show();
			}
			else
				calculator.hide();
		}

		// Callback de la calculatrice :
		public void actionPerformed(ActionEvent e)
		{
			// Operation id 0 closes the calculator and discards it; the next right click creates a
			// new one.
			if(calculator.getOperationId()==0) // arrêt rapide :
			{
				calculator.dispose();
				calculator=null;
				return;
			}
			if(selectedRows==null)return;
			int unselectedRows[];

			// Any exception drops the operation silently. If it happens before applyDacNumerique,
			// nothing is applied.
			try
			{
				calculator.getOperand();

				// Contrôle particulier :
				int oprId=calculator.getOperationId();
				boolean pcent=false;
				// The column title contains "%" when gains are shown in percent. The operand is
				// then converted to dB with the DAC converters before use.
				if(calculator.getComment().indexOf("%")>=0)pcent=true;

				// Unités si nécessaire :
				DUnit memUnit=null;
				DUnit dbUnit=null;
				DUnit pcUnit=null;
				if(pcent)
				{
					dbUnit=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
					pcUnit=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
					HashMap map=getRoot().getDacUnitsConverters();
					UnitsConverter conv[]=new UnitsConverter[map.size()];
					map.values().toArray(conv);
					dbUnit.setUnitsConverters(conv);
				}

				//	 Parametres générique d'edition :
				RafaleEx.DacNumParam paramCour=getCurrentRafale().getDacNumParam(getSourceManagerR(),false);
				boolean prog=true;
				// contrôle du target :
				switch(calculator.getTargetId())
				{
				case 0: // lignes selectionnées simultanément :
					break;
				case 1: // lignes non sélectionnées :
					// The complement is computed only once per column selection. Later calculator
					// actions reuse it rather than complementing it back.
					if(!complementDone)
					{
						int unselectedRowsNb=getRowCount()-selectedRows.length;
						// With every row selected there is nothing to act on.
						if(unselectedRowsNb<1)return;
						int u=0;
						unselectedRows=new int[unselectedRowsNb];
						for(int i=0;i<getRowCount();i++)
						{
							if(!isRowSelected(i,selectedRows))unselectedRows[u++]=i;
						}
						this.selectedRows=unselectedRows;
						complementDone=true;
					}
					break;
				default:
					throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}

				double valToProg[]=new double[selectedRows.length];
				boolean firstModify=false;
				// boucle d'application
				for(int i=0;i<selectedRows.length;i++)
				{
					// Evite deux modifications consécutives en colonne position
					if(selectedColumn==1 && firstModify)
						continue;

					// Evite la modification de la première ligne
					if(selectedRows[i]==0)
						continue;

					// lecture des données entrées dans la calculette saisie :
					double valEdition=calculator.getOperand();

					// lecture des données à modifier :
					double valCour=0;
					// paramCour arrays are indexed from 0 for row 1, as the origin row is not
					// stored.
					if(selectedColumn==2)
						valCour =paramCour.gain[selectedRows[i]-1];
					else
					{
						valCour =paramCour.prof[selectedRows[i]-1];
						// In the position column only the first eligible row is changed per
						// operation.
						firstModify=true;
					}

					// préparation des données à programmer :
					double var=0;

					// conversion des unités dans le cas de valeurs / gains :
					if(pcent && selectedColumn==2)
					{
						valEdition=pcUnit.convertTo(valEdition,dbUnit);
					}

					// For =, + and -, a position operand is converted from the current sound path
					// unit to the column unit. * and / apply the operand as a plain factor. An
					// unknown id leaves var at 0.
					switch(oprId)
					{
					case 1: // [=]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valEdition;
						break;

					case 2: // [+]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valCour+valEdition;
						break;

					case 3: // [-]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valCour-valEdition;
						break;

					case 4: // [*]
						var=valCour*valEdition;
						break;

					case 5: // [/]
						var=valCour/valEdition;
						break;
					}

					// Recode la modification :
					if(selectedColumn==2) // gain, ne pas tester la limite :					
					{
						paramCour.gain[selectedRows[i]-1]=var;
					}
					else
					{
						// on autorise de réaliser une action sur une ligne quelconque, si elle respecte le gradient de profondeur
						// puisqu'une ligne peut avoir une profondeur superieure à la prochaine, la pente etant negative.
						int idx= selectedRows[i]-1;
						double maxProfOk=
							Math.abs((paramCour.gain[idx+1]-paramCour.gain[idx])
									/ getCurrentRafale().getCurrentMaxDacNumPente());
						// A new position is kept only if it is at least |gain[idx+1]-gain[idx]| /
						// max slope; otherwise it is ignored. With gains 10 and 16 and a max slope
						// of 2, the minimum is 3.
						if(var>=maxProfOk)
						{
							paramCour.prof[selectedRows[i]-1]=var;
						}
					}
				}
				// Application et programmation :
				getCurrentRafale().applyDacNumerique(paramCour,false);
				// The change is applied to the model, then programmed on the hardware, then the
				// table is refreshed, in this order.
				getCurrentRafale().programmerDacNumerique(false);
				fireTableDataChanged();
			}
			catch(Exception e1)
			{
				// rien à dire, mais ne pas appliquer
			}
		}

		private boolean isRowSelected(int rowId, int[] selectedRows)
		{
			for(int i=0;i<selectedRows.length;i++)if(selectedRows[i]==rowId)return true;
			return false;
		}
		public void fireTableStructureChanged()
		{
			// Clear the cached position unit so it is rebuilt with the current converters.
			positionPtUnit=null;
			super.fireTableStructureChanged();
		}
	}
}
