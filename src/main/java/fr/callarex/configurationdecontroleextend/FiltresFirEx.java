/*
 * Extends a FIR filter settings object so that its settings become coefficients that are stored in
 * the active control and sent to an ultrasonic device. A change to any filter property, or a
 * "frequenceNumReelle" event, calls updateCoeffAndHard. That method finds the salvo in zone 0
 * whose general parameters hold this filter, clamps the frequencies against the digital frequency,
 * then computes low-pass, band-pass or envelope coefficients and pushes them to the device given
 * by setApp. Three actions show the coefficients and load or save filter settings as XML through
 * one lazily created static file chooser. A stored frequency of exactly 100 means "automatic" and
 * is replaced in the frequency getters.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.filtresiir.FiltresIirComputer;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.deviceextend.MS8UsMDevice_1_0Ex;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.NumberFormat;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

@SuppressWarnings("serial")
public class FiltresFirEx extends FiltresFir implements java.beans.PropertyChangeListener {
	private static final DresourceBundle res = DresourceBundle.getBundle(FiltresFirEx.class);
	/**
	 * Shared by all instances; the load and save actions call getFileChooser() once and then use
	 * fc directly, relying on that call having created it.
	 */
	private static JFileChooser fc = null;
	private static String firFilterExtension = "xml"; 
	private static String firFilterPath = ApplicationServeur.getAppliDataDir()+"/desk/fir_filters";
	
	/**
	 * Stays null until setApp; updateCoeffAndHard returns early while it is null, but getNbCoeffs
	 * dereferences it without a check.
	 */
	private UsMDevice appareil = null;
	private static final int NB_COEFFS = 16;

	// ActionList :
	private final FiltresFirEditorCoeffAction filtresFirEditorCoeffAction = new FiltresFirEditorCoeffAction();
	private final FiltresFirLoadAction filtresFirLoadAction = new FiltresFirLoadAction();
	private final FiltresFirSaveAction filtresFirSaveAction = new FiltresFirSaveAction();

	/**
	 * Both getActionsGenerales and getActionsIhm return this same array instance: edit, load,
	 * save.
	 */
	private final DAbstractAction supportActionList[] = { 
		filtresFirEditorCoeffAction, filtresFirLoadAction, filtresFirSaveAction };

	// valeur de frequence signifiant "frequence automatique"
	private static final int PARTICULAR_VALUE = 100;

  	public DAbstractAction[] getActionsGenerales() {
		return supportActionList;
	}
	
  	public DAbstractAction[] getActionsIhm() {
  		return getActionsGenerales();
  	}

	/**
	 * Built on first use with an xml filter, and the data directory is created if it does not
	 * exist. Later calls return the same chooser, which keeps the last directory and dialog type.
	 */
	private JFileChooser getFileChooser()
	{ if (fc==null)
		{ fc = new JFileChooser();
		  fc.setFileFilter(new DFileFilter(new String [] { firFilterExtension },res.getString("firFilterFormatDescription")));	
		  File file = new File(firFilterPath);
		  if (!file.exists())
			  file.mkdirs();
		  fc.setCurrentDirectory(file);
		}
	  return fc;
	}

	private class FiltresFirEditorCoeffAction extends DAbstractAction
	{ protected FiltresFirEditorCoeffAction()
		{ this.putValue(Action.SMALL_ICON,
						new ImageIcon (  getClass().
									   	getClassLoader().
										getResource("fr/callarex/images/About24.gif")));
		  this.putValue(Action.SHORT_DESCRIPTION, res.getString("editCoeffToolTip"));			  					
		  // The command key is this filter's toString, which ties each action to its owning
		  // instance.
		  this.putValue(Action.ACTION_COMMAND_KEY, FiltresFirEx.this.toString());
		}
		
	  /**
	   * A type code of 0 or a null coefficient array counts as "no filter" and only shows a
	   * warning. Otherwise each coefficient becomes a row (number, value). For example, 3
	   * coefficients give the rows (1,c0), (2,c1), (3,c2).
	   */
	  @Override
	  protected void doActionPerformed (ActionEvent e)
		{ try
			{ if(getTypeFiltre() == 0 || getCoeffs() == null)
					MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("noFilterReg"), res.getString("EditCoeffTitre"), JOptionPane.WARNING_MESSAGE);	
				else
					{ Object[][] val = new Object[getCoeffsLength()][];
    	
						int i = getCoeffsLength();
			
						// Fills the rows from the last index down to 0.
						while(--i >= 0)
						val[i] = new Object[]
									{ new Integer(i + 1),
								  		new Double(getCoeffs(i)) };	
	  	
						M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		
						pan.add(new JScrollPane(new JTable(val, new String[] { "n°", "Coefficents" })));
						MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), pan, res.getString("EditCoeffTitre"), JOptionPane.WARNING_MESSAGE);
					}
		     }
		   catch(Exception pe)
		      { new AppliException(pe).process();}
		}
	}
	
	private class FiltresFirLoadAction extends DAbstractAction
	{ protected FiltresFirLoadAction()
		{ this.putValue(Action.SMALL_ICON,
						new ImageIcon (  getClass().
										getClassLoader().
										getResource("fr/callarex/images/Open24.gif")));
		  this.putValue(Action.SHORT_DESCRIPTION, res.getString("firLoadToolTip"));			  					
		  this.putValue(Action.ACTION_COMMAND_KEY, FiltresFirEx.this.toString());
		}	
		
	  /**
	   * The settings read from the file go into the active control through its setCurrent setters,
	   * not into this object. With no IHM or no data the action does nothing.
	   */
	  @Override
	  protected void doActionPerformed (ActionEvent e)
		{ M2kIhmEx ihm = M2k.getIhmStatic();
		  
		  if(ihm == null || ihm.getM2kData() == null)
		  	return;
		  
  		  // Assumes the active configuration and its control are the extended types; otherwise the
  		  // casts throw.
  		  final ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();

		  getFileChooser().setDialogType(JFileChooser.OPEN_DIALOG);
		  fc.setDialogTitle(res.getString("firLoadToolTip"));			  					

		  int returnVal = fc.showOpenDialog(ApplicationServeur.getMainComponent());

		  if (returnVal == JFileChooser.APPROVE_OPTION)
			{ String path = fc.getSelectedFile().getPath();
		
			  XmlReader reader = new XmlReader(new XmlClassLoader());

			  try
				{ FiltresFir filtre =  (FiltresFir)reader.read(path);

				  controle.setCurrentFreqCoupurePasseBasMhz(filtre.getFreqCoupurePasseBasMhz());
				  controle.setCurrentFreqCoupureBasPasseBandeMhz(filtre.getFreqCoupureBasPasseBandeMhz());
				  controle.setCurrentFreqCoupureHautePasseBandeMhz(filtre.getFreqCoupureHautePasseBandeMhz());
				  controle.setCurrentFreqEnveloppeMhz(filtre.getFreqEnveloppeMhz());
				  controle.setCurrentTypeFiltre(filtre.getTypeFiltre());
				}
			  catch(AppliError err)
				{ 
				  // A read error is shown to the user, and the control keeps any values already
				  // copied before the failure.
				  MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
												 res.getString("error_loading_fir")+err.getMessage(),
												 "Error",
												 JOptionPane.ERROR_MESSAGE);
				}			
			  catch(PropertyVetoException pve)
				{ pve.printStackTrace();}	
			}			
		}
	}

	private class FiltresFirSaveAction extends DAbstractAction
	{ protected FiltresFirSaveAction()
		{ this.putValue(Action.SMALL_ICON,
						new ImageIcon (  getClass().
										getClassLoader().
										getResource("fr/callarex/images/SaveAll24.gif")));
		  this.putValue(Action.SHORT_DESCRIPTION, res.getString("firSaveToolTip"));			  					
		  this.putValue(Action.ACTION_COMMAND_KEY, FiltresFirEx.this.toString());
		}	
		
	  /**
	   * Saves the control's current filter (getFiltreFirCour), not this instance, to the chosen
	   * path with an xml extension added.
	   */
	  @Override
	  protected void doActionPerformed (ActionEvent e)
		{ M2kIhmEx ihm = M2k.getIhmStatic();
		  
		  if(ihm == null || ihm.getM2kData() == null)
		  	return;

		  final ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();

		  FiltresFir filtre = controle.getFiltreFirCour();

		  getFileChooser().setDialogType(JFileChooser.SAVE_DIALOG);
		  fc.setDialogTitle(res.getString("firSaveToolTip"));			  					

		  int returnVal = fc.showSaveDialog(ApplicationServeur.getMainComponent());

		  if (returnVal == JFileChooser.APPROVE_OPTION)
			{ String path = DFile.addExtension(fc.getSelectedFile().getPath(),"xml");

			  XmlClassLoader classLoader = new XmlClassLoader();

			  XmlWriter writer = new XmlWriter(classLoader);

			  try
				{ String nom = "-//FR.MULTI2000//DTD configurationdecontrole.filtresfir_1_0//FR";  
		
				  // The DTD is parsed into the class loader under the public identifier in nom
				  // before the writer uses that loader.
				  classLoader.parseDtd(nom,"filtresfir_1_0.dtd");
				  writer.write(filtre, path);
				} 
			   catch(AppliError err)
				{ 
				  MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
												 res.getString("error_saving_fir")+err.getMessage(),
												 "Error",
												 JOptionPane.ERROR_MESSAGE);
				}		
			}			
		}
	}

	/**
	 * Type codes: 0 none, 1 low-pass, 2 band-pass, 3 envelope; the switch in updateCoeffAndHard
	 * uses the same codes.
	 */
	@Override
	public boolean getIsPasseBas()
	{ return getTypeFiltre() == 1;}

	@Override
	public boolean getIsPasseBande()
	{ return getTypeFiltre() == 2;}

	@Override
	public boolean getIsEnveloppe()
	{ return getTypeFiltre() == 3;}

	/**
	 * A change of the real digital frequency recomputes everything, and may show the
	 * adjusted-frequency message.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{ if(evt.getPropertyName().equals("frequenceNumReelle"))
		{ updateCoeffAndHard(true,true);}
	}	
	
	/**
	 * 
	 * @param freqNumMhz
	 * @param showMessage
	 * @param absPhysicalShotNumber : la position de la rafale dans le tir physique;
	 */
	protected void updateIirFilter(double freqNumMhz, boolean showMessage, int absPhysicalShotNumber)
	{
		// The IIR type and the band cut-offs go into the consign; computeCoeff then returns
		// integer coefficients and fills the Out fields with the cut-offs it actually achieved.
		FiltresIirComputer iirCompute = new FiltresIirComputer();
		FiltresIirComputer.FiltresIirConsign consign = new FiltresIirComputer.FiltresIirConsign();

		consign.tyepFiltre = getTypeFiltreIir();
		consign.freqCoupureBasMHz = getFreqCoupureBasPasseBandeMhz();
		consign.freqCoupureHautMHz = getFreqCoupureHautePasseBandeMhz();

		int[] coeff = iirCompute.computeCoeff(consign, freqNumMhz);

		// Affichage message si besoin
		if( showMessage &&
			M2k.getVisibleMainComponent()   )
		{
			// Rounding after multiplying by 100 compares frequencies to 0.01 MHz. For example,
			// 1.234 gives 123 and 1.236 gives 124, so they differ, while 2.001 and 2.004 both give
			// 200 and show no message.
			int fBasIn = (int)Math.round( consign.freqCoupureBasMHz*100.0 );
			int fBasOut= (int)Math.round( consign.freqCoupureBasMHzOut*100.0 );
			int fHautIn =(int)Math.round( consign.freqCoupureHautMHz*100.0 );
			int fHautOut=(int)Math.round( consign.freqCoupureHautMHzOut*100.0 );

			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(2);

			if( fBasIn != fBasOut || fHautIn != fHautOut)
			{
				// The high cut-off message goes in the centre and the low cut-off message goes in
				// the south.
				JPanel messagePanel = new JPanel( new BorderLayout() );
				if( fHautIn != fHautOut)
				{
					String mess = res.getString( "freqHautadjust" )+ nf.format(consign.freqCoupureHautMHzOut) +" MHz.";
					messagePanel.add( new JLabel(mess), BorderLayout.CENTER );
				}

				if( fBasIn != fBasOut)
				{
					String mess = res.getString( "freqBasadjust" )+ nf.format(consign.freqCoupureBasMHzOut) +" MHz.";
					messagePanel.add( new JLabel(mess), BorderLayout.SOUTH );
				}
				// The dialog is queued with tryRunLater rather than shown inline.
				ToolThread.tryRunLater( new Runnable()
				{
					public void run()
					{ MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
							messagePanel,
							res.getString("Info"),
							JOptionPane.INFORMATION_MESSAGE);
					}
				} );
			}
		}

		//Raffraichissement eventuel des parametres frequences
		try
		{
			// Unlike the message test above, this test compares exactly, so a difference below
			// 0.01 MHz still updates the stored value without telling the user.
			if( consign.freqCoupureBasMHz != consign.freqCoupureBasMHzOut)
					super.setFreqCoupureBasPasseBandeMhz( consign.freqCoupureBasMHzOut );

			if( consign.freqCoupureHautMHz != consign.freqCoupureHautMHzOut )
				super.setFreqCoupureHautePasseBandeMhz( consign.freqCoupureHautMHzOut );
		}
		catch (PropertyVetoException e)
		{ }

		//Envoi des donnees aux appareils
				appareil.setCoeffIir(coeff,absPhysicalShotNumber);
	}
	
	/**
	 * Returns early when there is no active setting, no salvo in zone 0 holds this filter, there
	 * are no general parameters, or no device is set. The digital frequency arrives in Hz, so
	 * 100000000 becomes 100 MHz. Errors in the FIR part are processed and stop the method before
	 * anything is sent.
	 */
	public void updateCoeffAndHard(boolean updateControle, boolean showMessage)
	{ double freqNumMHz;
	  ParametresGenerauxEx p;
	  boolean enveloppe = false;
	  boolean actif = false;
	  int rafaleIdAbs = -1;
	  int numRafaleAppareil;
	  ReglagesUs reg = getReglagesUs();
	  
	  if(reg == null)
		  return;
	
	  ControleZone cz = reg.getControle().getControleZones(0);
	  Rafale [] reaf = cz.getRafales();
	  ControleEx c = ((ControleEx)reg.getControle());

	  // The index of the first salvo holding this filter is both the salvo number and the shot
	  // position passed to the device.
	  for(int j = 0; j < reaf.length ; j++)
		  if(reaf[j].getParametresGeneraux().getFiltresFir() == this)
		  { rafaleIdAbs = j;
		  	break;
		  } 
	    
	  if(rafaleIdAbs == -1)
		  return;
	 
	  p = getParametresGeneraux(reg);

	  if(p == null)
		  return;
	  
	  if(appareil == null)
		  return;

	  freqNumMHz = p.getFrequenceNumReelle()/ 1000000.0;
	  
	  // The IIR update is independent of the FIR type and runs first.
	  if(appareil.hasIir())
		  updateIirFilter(freqNumMHz,showMessage,rafaleIdAbs);
	  
	  // These are the absolute physical shot ids of the whole salvo; each one gets its own FIR
	  // flags later.
	  int[] tirs = ((ControleZoneEx)cz).getAbsolutePhysicalShotsIdsFullSalvo(rafaleIdAbs);
	  // Changed only in the hard-FIR branch below, where it becomes a slot in device RAM.
	  numRafaleAppareil = rafaleIdAbs;//par defaut c'est valide (hard type us)
		
	  try
			{ 	if(((getNbCoeffs() <= 0 && appareil.hasFirHard()) || (getCoeffsLength() > 0 && (!appareil.hasFirHard() || appareil.getHardFirRAMCoeffsQty() <= 0))) &&
					!appareil.hasFir() && getTypeFiltre() != 0 )
			{    super.setTypeFiltre(0);
				 setCoeffs(null);
				return;
			}
		    
		    boolean redresse = false;
		    int type = getTypeFiltre();
		    
		    switch(type)
		      { case 0 :
		    	    { 	setCoeffs(null);
		    	    	actif = false;
		    	    	break;
		    	    }
	
				// A cut-off above half the digital frequency is clamped and the method returns
				// without computing. For example, with 50 MHz and a 30 MHz cut-off, the cut-off
				// becomes 25.
				case 1 :  
		    		{ if (getFreqCoupurePasseBasMhz() > freqNumMHz/2.)
		    			{ setFreqCoupurePasseBasMhz(freqNumMHz/2.);
		    			  return;
		    			}
		    		  setCoeffs(computeCoeffs_FIR_bas(getFreqCoupurePasseBasMhz() * 1e6,freqNumMHz * 1e6,getNbCoeffs()));
		    		  actif = true;
		    		  break;
					}
	
		    	case 2 : 
		    		{ if (getFreqCoupureHautePasseBandeMhz() > freqNumMHz/2.)
		    			{ setFreqCoupureHautePasseBandeMhz(freqNumMHz/2.);
		    			  return;
		    			}
		    		  // A high cut-off below the low cut-off drags the low cut-off down to it. If
		    		  // they become equal, computeCoeffs_FIR_bande yields all zeros.
		    		  if(getFreqCoupureHautePasseBandeMhz() < getFreqCoupureBasPasseBandeMhz())
		    			{ setFreqCoupureBasPasseBandeMhz(getFreqCoupureHautePasseBandeMhz());
		    			  return;
		    			}
		    		  setCoeffs(computeCoeffs_FIR_bande(getFreqCoupureBasPasseBandeMhz() * 1e6,
		    														getFreqCoupureHautePasseBandeMhz() * 1e6,
		    												        freqNumMHz * 1e6,
		    												        getNbCoeffs())); 
		    		  actif = true;
		    		  break;
		    		}
	
		    	// This keeps int(freqNum/freqEnveloppe) at or below N. For example, at 100 MHz
		    	// with N=16, the ratio 100/2 gives 50 > 16, so the envelope becomes
		    	// round(6.25*10+1)/10 = 6.4 MHz, and int(100/6.4) = 15.
		    	case 3 :
		    	{ if(((int)(freqNumMHz / getFreqEnveloppeMhz()) > getNbCoeffs()))
		    		{ setFreqEnveloppeMhz(Math.round(freqNumMHz/getNbCoeffs() * 10 + 1) / 10.);
		    		  return;
		    		}
		    	  // An envelope frequency above the digital frequency is lowered to it, so the
		    	  // period is at least 1.
		    	  if(freqNumMHz < getFreqEnveloppeMhz())
		    		{ setFreqEnveloppeMhz(freqNumMHz);
		    		  return;
		    		}
		    	  setCoeffs(computeCoeffs_enveloppe(getFreqEnveloppeMhz()*1e6,freqNumMHz*1e6,getNbCoeffs()));
		    	  enveloppe = true;
		    	  redresse = true;
		    	  actif = true;
		    	  break;
		      	}	
		    	 
				// Any other type code is thrown here, caught below and processed.
				default : throw new Exception("no valid filter");
			}	  
					
			// Rectified mode is pushed to the control only for the envelope type, and only when
			// updateControle is true.
			if(appareil != null && type == 3 && updateControle)
				c.doSetModeRedresse(redresse,rafaleIdAbs); 
     
			// Without a hard FIR the control simply takes this filter's coefficients. With one,
			// the control array is sized to the whole RAM and this filter's N coefficients go into
			// slot numRafaleAppareil.
			if(getCoeffs() != null)
				{ if(appareil != null && !appareil.hasFirHard())//pas de fir hard
					c.setCoeffs(getCoeffs());
				else
					if(appareil.getHardFirRAMCoeffsQty() > 0 && appareil.getHardFirFilterCoeffsQty() > 0)	
						{ numRafaleAppareil = rafaleIdAbs - ((MS8UsMDevice_1_0Ex)appareil).getIndexPlageValid(0);
						
						  if(c.getCoeffsLength() != appareil.getHardFirRAMCoeffsQty())
							c.setCoeffs(new double[appareil.getHardFirRAMCoeffsQty()]);	
		
						  int rafaleIdMax = appareil.getHardFirRAMCoeffsQty() / appareil.getHardFirFilterCoeffsQty();
							
						  if(numRafaleAppareil >= 0 && numRafaleAppareil < rafaleIdMax)
							  for(int i = 0; i < getNbCoeffs();i++)
								c.setCoeffsAt(getCoeffs(i),numRafaleAppareil*getNbCoeffs() + i);
						}
				}

				// Listeners are told the current enable value for rectified mode, with null as the
				// old value.
				if(c != null) 
			 	c.firePropertyChange("modeRedresseCourEnableValue",
								  null,
								  Boolean.valueOf(c.getModeRedresseCourEnableValue())); 
			}
		
		  catch(Exception ae)
		 	{ new AppliException(ae).process(); return;}
		  
		  // With the hard path, every shot of the salvo gets the envelope flag, the coefficient
		  // slot and the active flag, then the whole control array is sent. Otherwise the
		  // coefficients are sent when active and null is sent when inactive.
		  if(appareil != null && appareil.hasFir())
			try
				{ if(getHard() && appareil.hasFirHard())
						{ for(int i = 0; i < tirs.length; i++)
						  	{ appareil.setIsFiltreEnveloppe(tirs[i],enveloppe);
						  	  appareil.setFirIndiceCoeffs(tirs[i],numRafaleAppareil); //selection des coeffs pour les rafales
						  	  appareil.setFirActif(tirs[i],actif);
						  	}
					  	
					  	  appareil.setFirCoeffsHard(c.getCoeffs());//envoi des coeffs
						}		  	  						
				    else	
				    	 if(actif)
					  		appareil.setFirCoeffs(c.getCoeffs());
				    	 else
					  		appareil.setFirCoeffs(null); 
				}
			
		  	catch (AppliException e) 
		  	{ e.process();}
	  }
	  
	/**
	 * The coefficient count per filter comes from the device, so the device must be set.
	 */
	private int getNbCoeffs()
	{ return  appareil.getHardFirFilterCoeffsQty();
	} 
	  
	/**
	 * Returns null when the IHM or its data is missing.
	 */
	private ReglagesUs getReglagesUs()
	{ M2kIhmEx ihm = M2k.getIhmStatic();
	  
	  if(ihm == null || ihm.getM2kData() == null)
	  	return null;

	  return ihm.getM2kData().getConfigurationDeControle().getReglageActif();
	}
	
	/**
	 * Scans the salvos of zone 0 from the last one down and returns the parameters of the first
	 * match found, or null if none holds this filter.
	 */
	private ParametresGenerauxEx getParametresGeneraux(ReglagesUs reg)
	{ Rafale [] reaf = reg.getControle().getControleZones(0).getRafales();

	  for(int j = reaf.length; --j >= 0 ;)
		  if(reaf[j].getParametresGeneraux().getFiltresFir() == this)
		  	return (ParametresGenerauxEx)reaf[j].getParametresGeneraux();
	  
	  return null;
	}
	
  	/**
  	 * Truncated sinc with omega = 2*pi*f/fs. The taps run from dn = -N/2 up to N/2-1, and the
  	 * centre tap n = N/2 (dn = 0) takes the limit value omega. Dividing by the absolute sum gives
  	 * a DC gain magnitude of 1. For N=16, dn runs from -8 to 7.
  	 */
  	private double [] computeCoeffs_FIR_bas(double freq,double freqNum, int N)
		{ double [] coeffs = new double [N];
		  int n,dn;
		  double Omeg,coeff,somme;
		
	  	  Omeg = Math.PI * 2. * freq / freqNum;
	  	  dn = -N / 2;
		  n = 0;
		  somme = 0;
		
		  for(;n < N;n++,dn++)//calcul de reponse impulsionnelle
			{ coeff = n != N / 2 ? Math.sin((double)dn * Omeg) / (double)dn : Omeg;
		    
			  coeffs[n] = coeff;
			  somme += coeff;
			}
		
		  somme = Math.abs(somme);//normalisation
		  for(int i2 = coeffs.length; --i2 >= 0;)
	   		coeffs[i2] = coeffs[i2] / somme;
      
   		  return coeffs;
		}

	/**
	 * Each tap is the difference of two sincs, and the centre tap is omega2 - omega1. The phase a
	 * equals -2*pi*n*fc/fs with fc = (f1+f2)/2, so dividing by |real + j*imag| sets the gain at
	 * the band centre to 1. If freq >= freq2, the method returns all zeros.
	 */
	private double [] computeCoeffs_FIR_bande(double freq, double freq2, double freqNum, int N)
	   	{ double [] coeffs = new double [N];
		  double Omeg2,Omeg1,coeff,a,sum,real,imag;
		  int n,dn,i2;
		 
		  if(freq >= freq2)
			return coeffs;
		 
		  Omeg1 = 2. * Math.PI * freq / freqNum;
		  Omeg2 = 2. * Math.PI * freq2 / freqNum;
		  real = imag = 0;
		  n  = 0;
		  dn = -N / 2;

		  for(;n < N; n++,dn++)//calcul de reponse impulsionnelle
			{ coeff = n != N / 2 ? (Math.sin((double)dn * Omeg2) - Math.sin((double)dn * Omeg1)) / (double)dn : Omeg2 - Omeg1;
		
			  coeffs[n] = coeff;
			
			  a = -Math.PI * (double)n * (freq + freq2) / freqNum;
			
	  		  real += coeff * Math.cos(a);
	  		  imag += coeff * Math.sin(a);
			} 
		  sum = Math.sqrt(real * real + imag * imag);//normalisation
			for(i2 = coeffs.length; --i2 >= 0;)
				coeffs[i2] = coeffs[i2] / sum;
	
			return coeffs;
		}

	/**
	 * Moving average over periode = int(fs/f) samples at 1/periode each, placed in the last
	 * periode taps. For example, fs 100 MHz, f 6.4 and N=16 give periode 15 and taps 1 to 15 at
	 * 1/15. The caller's clamping keeps periode between 1 and N; otherwise the second loop would
	 * start at a negative index.
	 */
	private double [] computeCoeffs_enveloppe(final double freq, final double freqNum, final int N)
		{ final double [] coeffs = new double [N];
		  final int periode = (int)(freqNum / freq);
		  final double coeff = 1.0 / (double)periode;
	  
		  int i = N - periode - 1;
		  while(--i >= 0)
		  	coeffs[i] = 0;
		  
		  for (i = N - periode; i < N; i++)
		  	coeffs[i] = coeff;

		return coeffs;
		}

	public void setApp(UsMDevice app)
  	{ appareil = app;}
 
  	/**
  	 * After the normal notification, any of these seven properties triggers a recomputation that
  	 * updates the control without the message.
  	 */
  	@Override
	protected void doFirePropertyChange(String propertyName, Object oldValue,Object newValue)
		{
		 super.doFirePropertyChange(propertyName, oldValue,newValue);

		 if( propertyName.equals( "typeFiltreIir" ) ||
			 propertyName.equals( "typeFiltre" ) ||
			 propertyName.equals( "freqCoupurePasseBasMhz" ) ||
			 propertyName.equals( "freqCoupureBasPasseBandeMhz" ) ||
			 propertyName.equals( "freqCoupureHautePasseBandeMhz" ) ||
			 propertyName.equals( "freqEnveloppeMhz" ) ||
			 propertyName.equals( "hard" ) )
		 {	updateCoeffAndHard(true,false); }
		}

	/**
	 * The label column depends on whether the locale language is "fr". The label is picked by the
	 * type code, and on a table error null is returned.
	 */
	@Override
	public Object getTypeFiltreComboValue()
	{ try
	    { String columnName;
	      
	      if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
   		  	columnName = "typeStr";
		  else
			columnName = "typeStrUS";
	  	  Object[] colCombo = (Object[])Tables.getColumn("FiltresFirType", columnName);
	  	  return colCombo[getTypeFiltre()];
	    }
	  catch(AppliError ae)
	    { ae.processException();return null;}  
	}

	@Override
	public Object getTypeFiltreIndxVal() throws AppliError
	{ String columnName;
      
      if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
	  	columnName = "typeStr";
	  else
		columnName = "typeStrUS";
      
	  // TYPEFILTRE maps the type code to the "cle" key of the FiltresFirType table.
	  return Tables.getValForIndex("FiltresFirType", columnName,"cle",TYPEFILTRE[getTypeFiltre()],false);
	}

	@Override
	public DDefaultComboBoxModel getTypeFiltreComboBoxModel() throws AppliError
	{ String columnName;
      
      	if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
	  		columnName = "typeStr";
	  	else
			columnName = "typeStrUS";
     
      Object[] colCombo = (Object[])Tables.getColumn("FiltresFirType", columnName);
  	  DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
  	  
  	  combomod.setSelectedItem(getTypeFiltreComboValue());
  	  return combomod;
	}

	/**
	 * Looks up the index of the displayed label and uses it as the type code. If the lookup fails,
	 * currentSel stays -1 and that value is passed to setTypeFiltre.
	 */
	@Override
	public void setTypeFiltreComboValue(Object val) throws PropertyVetoException
	{ String columnName;
      
      if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
		columnName = "typeStr";
	  else
		columnName = "typeStrUS";
      
      int currentSel = -1;
      
      try 
      { currentSel = Tables.getIndex(
		             "FiltresFirType",
		              columnName,
		              val,
		             false);
  	  }	
	  catch(AppliError ae)
		{ ae.processException();}	 
      
      setTypeFiltre(currentSel);
	}
  
	/**
	 * The copy also takes the device reference, so both objects send to the same device.
	 */
	@Override
	public void setEqualTo(Object objclone)
    { super.setEqualTo(objclone);
      FiltresFirEx cl = (FiltresFirEx)objclone;
      
      if( cl != null )
      { appareil =cl.appareil;}
    }
	
	/**
	 * A stored value of exactly 100.0 is replaced by the automatic low-pass frequency; for
	 * example, 99.5 is returned unchanged.
	 */
	public double getFreqCoupurePasseBasMhz()
		{
			double freq = super.getFreqCoupurePasseBasMhz();
			if( freq == (double)PARTICULAR_VALUE )
				freq = SourceManagerREx.getFrequenceCoupurePasseBasAuto();

			return freq;
		}

	/**
	 * Same rule as above, here for the low cut-off of the band-pass filter.
	 */
	public double getFreqCoupureBasPasseBandeMhz()
		{
			double freq = super.getFreqCoupureBasPasseBandeMhz();
			if( freq == (double)PARTICULAR_VALUE )
				freq = SourceManagerREx.getFrequenceCoupureBasPasseBandeAuto();

			return freq;
		}

	/**
	 * Same rule as above, here for the high cut-off of the band-pass filter.
	 */
	public double getFreqCoupureHautePasseBandeMhz()
		{
			double freq = super.getFreqCoupureHautePasseBandeMhz();
			if( freq == (double)PARTICULAR_VALUE )
				freq = SourceManagerREx.getFrequenceCoupureHautPasseBandeAuto();

			return freq;
		}

	/**
	 * Same rule as above, here for the envelope frequency; the automatic value is also what
	 * updateCoeffAndHard clamps and uses.
	 */
	public double getFreqEnveloppeMhz()
	{
		double freq = super.getFreqEnveloppeMhz();
		if( freq == (double)PARTICULAR_VALUE )
			freq = SourceManagerREx.getFrequenceEnveloppeAuto();

		return freq;
	}
	
}
