/*
 * Listens to property changes on every hardware configuration it holds and handles master changes
 * by clearing the other masters or, when no master is left among several devices, making the
 * changed configuration master. Listeners are moved each time the configuration array is replaced.
 * Index, master and synchronization changes are passed on to the chassis through updateAppConfig.
 */
package fr.callarex.systemconfigextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class SystemConfigEx extends SystemConfig implements PropertyChangeListener
{
	private	static	DresourceBundle		res = DresourceBundle.getBundle(SystemConfigEx.class);
	private boolean		    loaded = false;
	/**
	 * Set while setAppMaitre runs from propertyChange, so any events raised by its own
	 * setIsMasterDevice calls return at once instead of recursing.
	 */
	boolean 	isMasterInProgress = false;
	
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		try
		{
			// This object is registered as the current system config before anything else, even
			// when the event is then ignored.
			M2k.setSystemConfig(this);
			if (isMasterInProgress)
				return;
				
			if (evt.getPropertyName().equals("isMasterDevice"))
			{
				isMasterInProgress = true;
				setAppMaitre((HardConfig)evt.getSource());
				isMasterInProgress = false;
			}
			// A master change also reaches this point, after the master fix-up, so the chassis
			// receives the corrected flags.
			if ((evt.getPropertyName().startsWith("indexFirst")) || (evt.getPropertyName().equals("isMasterDevice")) || evt.getPropertyName().equals("isDeviceSynchronized"))
			{
				((ChassisEx)M2k.getIhmStatic().getChassis()).updateAppConfig(M2k.getSystemConfig());
			}	
		}
		catch(AppliException ae)
		{
			ae.process();
		}
	}
	
	 // Listener sur les hardConfig
	public  void setHardConfigs(HardConfig hardConfigs[]) throws PropertyVetoException
	{
		// Listeners are taken off the old array before it is replaced, so the old configurations
		// stop notifying this object; the new array is subscribed afterwards.
		removeListenerOnChild();
		super.setHardConfigs(hardConfigs);
	  //s'abonner sur les events de changement de hardconfig.
		addListenerOnChild();
	 } 

	 public void xmlEvent(XmlEvent evt)
	 {
		 super.xmlEvent(evt);
		 if (evt.getId() == 1)
		 {
			 loaded = true;
		 }
	 }
	
	 // Ajout du listener sur les hardConfig
	 private	void addListenerOnChild()
	 {
	 	HardConfig hc[] = getHardConfigs();
	 	if(hc==null)
	 		return;
	 	for(int i=0;i<hc.length;i++)
	 		if(hc[i]!=null)
	 			hc[i].addPropertyChangeListener(this);
	 }
	
	 // Retrait du listener sur les hardConfig
	 private	void removeListenerOnChild()
	 {
	 	HardConfig hc[] = getHardConfigs();
	 	if(hc==null)
	 		return;
	 	for (int i=0;i<hc.length;i++)
	 		if(hc[i]!=null)
	 			hc[i].removePropertyChangeListener(this);
	 } 
	
	 //si l'utilisateur met à jour le maitre avec un autre
	public void setAppMaitre(HardConfig hc)
	{
	  // si hc n'est pas maitre et qu'aucun autre maitre n'existe, hc devient maitre
	  boolean isMaster = false; 
	  if (hc.getIsMasterDevice())
	  	isMaster = true;
	  try
	  {
			if(M2k.getIhmStatic()==null)
				return;
		  	// Starts true when hc is master, because hc itself then counts as the master found.
		  	boolean masterFound = isMaster;
		  	ChassisEx chassis = (ChassisEx)M2k.getIhmStatic().getChassis();
		  	AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
		  	for(int numApp = 0; numApp<tabDevice.length; numApp++)
		  	{
		  		// Each chassis device is matched to its configuration by serial number.
		  		HardConfig hcCour=ChassisEx.getConfigFromSerial(this,tabDevice[numApp].getSerialNumber());
		  		// When hc has just become master, every other configuration still marked master
		  		// loses the flag and a message names it.
		  		if((isMaster)&&(hc!=hcCour)&&hcCour.getIsMasterDevice())
		  		{
		  			String label = res.getString("master_suppressed");
		  			label = label + " : " + hcCour.getDeviceName();
            showMessageIfNotQuietMode(label);
		  			hcCour.setIsMasterDevice(false);
		  		}
	  			if(hcCour.getIsMasterDevice())
		  			masterFound = true;
		  	}
		  	// Example: with three devices, if the user clears the only master, no master is found
		  	// and hc is made master again; with a single device no master is forced.
		  	if((masterFound==false)&&tabDevice.length>1)
		  	{
	     		String label = res.getString("master_added");
            showMessageIfNotQuietMode(label);
	        	hc.setIsMasterDevice(true);
		  	}
	  }
	  catch(PropertyVetoException pve)
	  {
         	new AppliException(pve).process();
	  }
	}
	
	protected void showMessageIfNotQuietMode(String label)
	{
		// Messages are shown only when the main component is visible and are otherwise dropped.
		if (M2k.getVisibleMainComponent())
		{
			MJOptionPane.showMessageDialog(null, label);
		}		
	}
	
	
}
