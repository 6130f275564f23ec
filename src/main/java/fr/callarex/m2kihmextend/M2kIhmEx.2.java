package fr.callarex.m2kihmextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMixteTools;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbePart;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class M2kIhmEx
extends M2kIhm
implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager
{
  public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

  /**
   * Helper which checks that loaded data is compatible with the connected
   * hardware and updates alarms and probe pastilles of the loaded data.
   */
  public class FichierOuvrir
  {

      /**
       * Returns false on the first incompatibility found, after showing one warning dialog; later
       * bursts are not examined. Emission and reception are checked with the same two rules.
       */
      boolean compatibleHardwareM2kData(fr.m2m.multi2000.m2kdata.M2kData m2kdata) throws AppliException
      {
        boolean compatible = true;
        // In replay mode no hardware comparison is made and every file is accepted.
        if (M2k.isRelecture)
        {
          return true;
        }
        
        AbstractUsMDevice [] app = getChassis().getAbstractUsMDevices();
        ChassisEx ch = (ChassisEx)getChassis();
        int defaultDevice = ch.getIndexDefaultApp(M2k.getSystemConfig());
        ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
        for (ReglagesUsEx regCour : reglages)
        {
          ArrayList<Rafale> rafales = regCour.getAllRafales();
          for (Rafale raf : rafales)
          {
            String name = raf.getDeviceName();
            int id = ch.getIndexFromName(M2k.getSystemConfig(), name);

            // pas de nom
            if (id < 0)
            {
              // A burst whose device name is not found is checked against the default device, so
              // files without a device name are still validated.
              id = defaultDevice;
            }

            // Channel count and aperture limits come from the selected device; if neither the name
            // nor the default resolves to a valid index, app[id] throws instead of rejecting the
            // file.
            int nbMaxVoies = (Integer)app[id].getParam("nbVoies");
            int nbMaxOuverture = (Integer)app[id].getParam("ouvertureCapteur");

            fr.m2m.multi2000.configurationdecontrole.Sequence[] seq = raf.getSequences();
            if (seq == null)
            {
              // A burst without sequences has nothing to check but still gets the fast mode test
              // skipped as well, because continue leaves the burst.
              continue;
            }

            for (int s = 0; s < seq.length; s++)
            {
              fr.m2m.multi2000.configurationdecontrole.Tir[] tir = seq[s].getTirs();
              if (tir != null)
              {
                for (int t = 0; t < tir.length; t++)
                {
                  // Emission
                  int[] voieE = tir[t].getEmission().getVoieEmissions();
                  if (voieE != null)
                  {
                    // More active channels in one shot than the device has is refused before the
                    // element numbers are checked, so the dialog reports the count rather than an
                    // element.
                    if (voieE.length > nbMaxVoies)
                    {
                      MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaVoies") + " (" + voieE.length + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                      return false;
                    }

                    for (int i = 0; i < voieE.length; i++)
                    {
                      // Each element number must not exceed the device aperture; a value equal to
                      // nbMaxOuverture is accepted, so numbering is treated as going up to that
                      // bound inclusively.
                      if (voieE[i] > nbMaxOuverture)
                      {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaPastilles") + " (" + voieE[i] + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                        return false;
                      }
                    }
                  }

                  // Reception
                  int[] voieR = tir[t].getReception().getVoieReceptions();
                  if (voieR != null)
                  {
                    if (voieR.length > nbMaxVoies)
                    {
                      MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaVoies") + " (" + voieR.length + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                      return false;
                    }

                    for (int i = 0; i < voieR.length; i++)
                    {
                      if (voieR[i] > nbMaxOuverture)
                      {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaPastilles") + " (" + voieR[i] + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                        return false;
                      }
                    }
                  }
                }
              }
            }

            // Cas du fastMode
            if (raf.getParametresGeneraux().getModeMixteConverter() != null && (raf.getParametresGeneraux().getModeMixteConverter().getIsRealModeMixte() || raf.getParametresGeneraux().getModeMixteConverter().getIsModePBG()))
            {
              boolean valid = ModeMixteTools.validOuverture(raf, raf.getParametresGeneraux().getModeMixteConverter(), (MS8UsMDeviceEx)app[id]);
              if (!valid)
              {
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("FastModeNonCompa"), res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                return false;
              }
            }
          }
        }

        return true;
      }

      private void updateAlarmes(fr.m2m.multi2000.m2kdata.M2kData data)
      {
        M2kIhm m = M2k.getIhmStatic();
        ChassisEx ch = (ChassisEx)m.getChassis();
        if (M2k.isRelecture)
        {
          return;
        }

        if (data != null)
        {
          int MULTIX64 = 3;
          int MULTIX128 = 6;
          int MULTIXpp = 13;

          // The connected type is read from device 0 only, even when the chassis holds several
          // devices.
          int connectedDevice = ch.getAbstractUsMDevices(0).getType();
          int fileDevice      = data.getTypeAppareil();
          int increment       = 0;

          // Only transfers between the MULTIX64/MULTIX128 types and the MULTIXpp type shift alarm
          // outputs; any other pair leaves increment at 0 and the data untouched.
          boolean multixToPp = ((fileDevice == MULTIX64) || (fileDevice == MULTIX128)) && (connectedDevice == MULTIXpp);
          boolean ppToMultix = (fileDevice == MULTIXpp) && ((connectedDevice == MULTIX64) || (connectedDevice == MULTIX128));

          // correction des valeur d'alarme
          if (multixToPp)
          {
            // Example: a file made for type 3 opened on type 13 moves TTL output 4 to 3 and
            // proportional output 2 to 1.
            increment = -1;
          }

          if (ppToMultix)
          {
            increment = 1;
          }

          if (increment != 0)
          {
            // Only the first settings block and its first control zone are corrected; other zones
            // keep their output numbers.
            ControleZone controlZone = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0);

            for (int j = 0; j < controlZone.getRafalesLength(); j++)
            {
              for (int k = 0; k < controlZone.getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength(); k++)
              {
                AlarmeDef al = controlZone.getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefs(k);
                try
                {
                  // Both outputs are shifted by the same step; a veto is printed and the loop goes
                  // on with the next alarm.
                  al.setSortieTtl(al.getSortieTtl() + increment);
                  al.setSortieProportionnelle(al.getSortieProportionnelle() + increment);
                }
                catch (PropertyVetoException e)
                {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }

      /**
       * verifie le status des pastilles
       */
      private void updatePastilles(fr.m2m.multi2000.m2kdata.M2kData data)
      {
        ProbePart pp;

        if (data != null)
        {
          Probe probe = data.getConfigurationDeControle().getProbe();
          if (probe == null)
          {
            return;
          }

          pp = null;

          // Only the first probe part is examined; a probe with no parts or no selected elements
          // is left as is.
          if (probe.getProbePartsLength() <= 0)
          {
            pp = null;
          }
          else
          {
            pp = probe.getProbeParts(0);
          }

          if (pp == null || pp.getPastilleSelectedsLength() <= 0)
          {
            return;
          }

          if (pp.getPastilleMortes() == null)
          {
            try
            {
              // An absent dead-element table is replaced by one of getNbElement() entries, all
              // false, so every element starts as alive; an existing table is never resized.
              pp.setPastilleMortes(new boolean [pp.getNbElement()]);
            }
            catch (PropertyVetoException e)
            {
              e.printStackTrace();
            }
          }
        }
      }
  }

}
