package fr.m2m.topologyextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.topology.IDeviceTopology;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.drvusb.JDrvUsbPanther;
import fr.callarex.systemconfig.HardConfig;

import java.beans.PropertyVetoException;
import java.util.Calendar;
import java.util.Date;

/**
 * Topology view of one module of a PantherDevice. EPROM-backed setters only change the in-memory
 * EPROM until save() writes it.
 */
public class PantherTopology implements IDeviceTopology
{
	private final PantherDevice device;
	private final int indexModule;
	private final PantherEprom eprom;
	private String ufl1Connexion;
	private String ufl2Connexion;
	private String moduleIP;
	private String localIP;
	public PantherTopology (PantherDevice device, int indexModule)
	{
		this.device = device;
		this.indexModule = indexModule;
		// The module index must be valid for device.getModules(), or construction throws.
		eprom = device.getModules ()[indexModule].getModule ().getEprom ();
	} // public PantherTopology (PantherDevice device, int indexModule)
	public String getType ()
	{
		int type = device.getType ();
		switch (type)
		{
			case 19:
				return "Panther " + device.getNbVoies () + "//";
			case 20:
				return "Panther " + device.getNbVoies () + "x" + (4 *device.getNbVoies ());
			case 21:
				return "Panther " + device.getNbVoies () + "x" + (2 *device.getNbVoies ());
		} // switch (type)

		// Any device type other than 19, 20 or 21 is rejected.
		throw new UnsupportedOperationException ();
	} // public String getType ()
	public int getSerial ()
	{
		return eprom.getSerialNumber ();
	} // public int getSerial ()
	public String getName ()
	{
		return getHardConfig ().getDeviceName ();
	} // public String getName ()
	/**
	 * Returns null when no configuration matches the device serial or when reading the
	 * configuration fails. setName and getName then throw a NullPointerException.
	 */
	protected HardConfig getHardConfig ()
	{
		try
		{
			HardConfig[] tabConfig = M2k.getSystemConfig ().getHardConfigs ();
			for (HardConfig config : tabConfig)
				if (config.getDeviceSerial () == device.getSerialNumber ())
					return config;

			return null;
		} // try
		catch (AppliException e)
		{
			return null;
		} // catch (AppliException e)
	} // protected HardConfig getHardConfig ()
	public void setName (String name)
	{
		try
		{
			getHardConfig ().setDeviceName (name);
		} // try
		catch (PropertyVetoException pve)
		{
			pve.printStackTrace ();
		} // catch (PropertyVetoException pve)
	} // public void setName (String name)
	public Date getCalibDate ()
	{
		int jour = eprom.getJourEtalonnage ();
		int mois = eprom.getMoisEtalonnage ();
		int annee = eprom.getAnneeEtalonnage () + 2000;
		Calendar calendar = Calendar.getInstance ();
		// The month is shifted to Calendar's count, which starts at 0. The hour, minute
		// and second keep the current time of day.
		calendar.set (annee, mois - 1, jour);
		Date date = new Date (calendar.getTimeInMillis ());
		return date;
	} // public Date getCalibDate ()
	public int getSynchroMode ()
	{
		return eprom.getMasterSlaveMode ();
	} // public int getSynchroMode ()
	public void setSynchroMode (int mode)
	{
		eprom.setMasterSlaveMode (mode);
	} // public void setSynchroMode (int mode)
	public int getTrigger ()
	{
		return eprom.getTriggIn ();
	} // public int getTrigger ()
	public void setTrigger (int trigg)
	{
		eprom.setTriggIn (trigg);
	} // public void setTrigger (int trigg)
	public String getUFL1Connexion ()
	{
		return ufl1Connexion;
	} // public String getUFL1Connexion ()
	public String getUFL2Connexion ()
	{
		return ufl2Connexion;
	} // public String getUFL2Connexion ()
	public int getSerialMaster ()
	{
		return eprom.getAssociatedSerial ();
	} // public int getSerialMaster ()
	public void setSerialMaster (int serial)
	{
		eprom.setAssociatedSerial (serial);
	} // public void setSerialMaster (int serial)
	public void setUFL1Connexion (String ufl)
	{
		ufl1Connexion = ufl;
	} // public void setUFL1Connexion (String ufl)
	public void setUFL2Connexion (String ufl)
	{
		ufl2Connexion = ufl;
	} // public void setUFL2Connexion (String ufl)
    /**
     * Does nothing in simulation mode. A write failure is reported to the user.
     */
    public void save ()
    {
        try
        {
            if (device.isSimulation ())
                return;

            eprom.write ();
        } // try
        catch (AppliException e)
        {
            e.process ();
        } // catch (AppliException e)
    } // public void save ()
	public void setLEDState (boolean on)
	{
		int ledVal = 0;
		if (on)
			ledVal = 0xF;
		device.getModules ()[indexModule].getModule ().setLedsValue (ledVal);
		// The command is released right after the LEDs are set. 0xF turns all four LED bits on.
		device.getModules ()[indexModule].releaseCommand ();
	} // public void setLEDState (boolean on)
	/**
	 * A value set locally takes priority over the EPROM value.
	 */
	public String getModuleIPAdress ()
	{
		if (moduleIP != null)
			return moduleIP;

		int[] ipValues = eprom.getIPAddress ();
		if (ipValues == null)
			return null;

		String res = ipValues[0] + "." + ipValues[1] + "." + ipValues[2] + "." + ipValues[3];
		return res;
	} // public String getModuleIPAdress ()
	public void setModuleIPAdress (String address)
	{
		moduleIP = address;
		// An invalid address stores null in the EPROM while moduleIP keeps the raw string.
		eprom.setIPAddress (getIPAddress (moduleIP));
	} // public void setModuleIPAdress (String address)
	private int[] getIPAddress (String ipString)
	{
		try
		{
			int[] tabIP = new int[4];
			int offsetDeb = 0;
			int offsetFin = ipString.indexOf (".");
			int index = 0;
			// A leading dot gives indexOf 0, which ends the loop at once, and the whole string is
			// then parsed as one part.
			while (offsetFin > 0)
			{
				String subS = ipString.substring (offsetDeb, offsetFin);
				int val = Integer.parseInt (subS);
				if (val > 255)
					return null;
				tabIP[index++] = val;
				offsetDeb = offsetFin + 1;
				offsetFin = ipString.indexOf (".", offsetDeb);
			} // while (offsetFin > 0)
			String subS = ipString.substring (offsetDeb);
			int val = Integer.parseInt (subS);
			if (val > 255)
				return null;
			tabIP[index++] = val;
			if (index != 4)
				return null;

			return tabIP;
		} // try
		catch (Exception exc)
		{
			return null;
		} // catch (Exception exc)
	} // private int[] getIPAddress (String ipString)
	public String getLocalIPAdress ()
	{
		if (localIP != null)
			return localIP;

		if (device.isSimulation ())
			return null;
		
		JDrvUsbPanther drv = JDrvUsbPanther.getInstance ();
		int[] ipAdress = new int[4];

		int err = drv.fillLocalIP (device.getModules ()[indexModule].getModule ().getUSBHandle (), ipAdress);
		if (err < 0)
			return null;

		String res = ipAdress[0] + "." + ipAdress[1] + "." + ipAdress[2] + "." + ipAdress[3];

		return res;
	} // public String getLocalIPAdress ()
	public void setLocalIPAdress (String address)
	{
		localIP = address;
	} // public void setLocalIPAdress (String address)
	/**
	 * A value of -1 means unset. Any value of 0 or more set through setUDPPort overrides the
	 * driver query.
	 */
	int udpPort = -1;
	public int getUDPPort ()
	{
		if (udpPort >= 0)
			return udpPort;

		if (device.isSimulation ())
			return 15560;		 // port par défaut
		
		JDrvUsbPanther drv = JDrvUsbPanther.getInstance ();
		int[] port = new int[1];

		int err = drv.fillLocalPort (device.getModules ()[indexModule].getModule ().getUSBHandle (), port);
		if (err < 0)
			return 15560;		 // port par défaut

		return port[0];
	} // public int getUDPPort ()
	public void setUDPPort (int port)
	{
		udpPort = port;
	} // public void setUDPPort (int port)

}
