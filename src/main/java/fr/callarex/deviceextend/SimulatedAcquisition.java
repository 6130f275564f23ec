/*
 * Plain stand-in for the acquisition of the acquisition hardware's driver, whose native library is
 * not in the tree: not the driver itself. While the simulated device of the chassis is started, it
 * makes the triggers that the driver would read from the hardware, from the settings sent to the
 * device, so that the program's own acquisition code (sequencer, fifos, disk image, viewers) runs.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.Sequencer;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Acquisition d'un appareil simulé : pendant que l'appareil est démarré, un déclenchement est
 * rendu par période de tir (fréquence de tir de la plage du premier tir), au format que le
 * séquenceur lit (HardDescriptor.readData) et avec les données décrites par l'appareil
 * (fillShotDescs).
 * <p>Chaque tir a un A-scan de la longueur et de la fréquence de numérisation de sa plage, qui
 * porte un écho synthétique au quart de la fenêtre de numérisation : impulsion de la largeur
 * d'impulsion de la plage, d'amplitude 50 % de la pleine échelle à 0 dB de gain (gain général,
 * numérique, de la voie et d'égalisation de ses éléments), écrêtée, redressée en mode redressé. Les mesures de porte sont
 * l'amplitude (points) et le temps de vol (points depuis le début de la porte) du maximum de
 * l'A-scan dans la porte. Les positions sont celles des codeurs du document (le codeur temps
 * compté depuis le démarrage), passées par la transformation du gestionnaire du châssis. Les
 * entrées TTL de chaque tir sont les valeurs forcées sur l'appareil (HardDescriptorTest).
 * Quand la lecture prend plus de MAX_LATE_MS de retard (pause), les déclenchements en retard
 * sont perdus et le temps de la pause n'est pas compté dans les positions.</p>
 */
class SimulatedAcquisition {

  /** A-scan d'une porte décrit par MS8UsMDeviceEx.fillShotDescs, pris depuis le début de la porte de numéro porte */
  static class GateAscanDesc extends DataDesc {
    final int porte;

    GateAscanDesc(int dataType, int sizeRef, int indice, int porte) {
      super(dataType, CLASS_SHORT, true, sizeRef, indice);
      this.porte = porte;
    }
  }

  /** amplitude de l'écho à 0 dB, en fraction de la pleine échelle */
  static final double ECHO_AMPLITUDE_0DB = 0.5;
  /** position de l'écho dans la fenêtre de numérisation */
  static final double ECHO_POSITION = 0.25;
  /** retard de lecture au-delà duquel les déclenchements en retard sont perdus (ms) */
  static final long MAX_LATE_MS = 200;

  private final MS8UsMDeviceEx device;
  private final ShotDesc[] dataDesc;
  private final ShotDesc[] adDesc;
  private final int nbPosCarto;
  private final int sizeDesc;
  private final int sizeData;
  private final int sizeAD;
  /** plage de chaque tir de l'appareil, -1 pour un tir d'aucune plage */
  private final int[] plageOfShot;

  private long periodNs;
  private long nextNs;
  private double timeOrigin;
  private long nbTrigger;

  /**
   * @param device appareil simulé
   * @param dataDesc données de chaque tir de l'acquisition (numéros absolus)
   * @param adDesc AD de chaque tir de l'acquisition
   * @param first numéro absolu du premier tir de l'appareil
   * @param nbPosCarto nombre de positions cartographiques par tir
   */
  SimulatedAcquisition(MS8UsMDeviceEx device, ShotDesc[] dataDesc, ShotDesc[] adDesc, int first, int nbPosCarto) {
    this.device = device;
    int nb = device.getNbShot();
    this.dataDesc = new ShotDesc[nb];
    this.adDesc = new ShotDesc[nb];
    System.arraycopy(dataDesc, first, this.dataDesc, 0, nb);
    System.arraycopy(adDesc, first, this.adDesc, 0, nb);
    this.nbPosCarto = nbPosCarto;
    plageOfShot = new int[nb];
    java.util.Arrays.fill(plageOfShot, -1);
    for (Map.Entry<Integer, int[]> e : device.plages.entrySet()) {
      for (int t : e.getValue()) {
        int local = t - device.getNumFirstTir();
        if (local >= 0 && local < nb) {
          plageOfShot[local] = e.getKey().intValue();
        }
      }
    }
    int d = 0, s = 0, a = 0;
    for (int i = 0; i < nb; i++) {
      d += FifoOutDesc.OFFSET_CARTO + 4 * nbPosCarto + 4 * this.dataDesc[i].datasDesc.length;
      for (DataDesc dd : this.dataDesc[i].datasDesc) {
        s += dd.sizeRef;
      }
      for (DataDesc dd : this.adDesc[i].datasDesc) {
        a += dd.sizeRef;
      }
    }
    sizeDesc = d;
    sizeData = s;
    sizeAD = a;
  }

  /** démarre les tirs : le premier déclenchement est rendu tout de suite */
  void start() {
    int plage = plageOfShot.length > 0 ? Math.max(plageOfShot[0], 0) : 0;
    int freq = device.getFrequenceTir(plage);
    if (freq <= 0) {
      Object f = getParam("frequenceTir", -1, -1);
      freq = f instanceof Number ? ((Number) f).intValue() : 0;
    }
    periodNs = 1000000000L / Math.max(freq, 1);
    nextNs = System.nanoTime();
    nbTrigger = 0;
    timeOrigin = Double.NaN;
  }

  long getNbTrigger() {
    return nbTrigger;
  }

  /**
   * Ecrit dans dst le déclenchement suivant s'il est dû.
   * @return le nombre d'octets écrits, 0 si aucun déclenchement n'est dû
   */
  int readData(ByteBuffer dst) throws AppliException {
    long now = System.nanoTime();
    if (now < nextNs) {
      return 0;
    }
    if (now - nextNs > MAX_LATE_MS * 1000000L) {
      // lecture suspendue (pause) : les tirs en retard sont perdus, le temps de la pause n'est
      // pas compté dans les positions
      timeOrigin += (now - nextNs) / 1e9;
      nextNs = now;
    }
    int size = Sequencer.FRAME_HEADER_SIZE + sizeDesc + sizeData + sizeAD;
    if (dst.remaining() < size) {
      throw new AppliException("appareil simulé : déclenchement de " + size + " octets, lecture de " + dst.remaining());
    }
    // le codeur temps est lu à l'instant où le déclenchement était dû, non à celui de sa lecture
    long due = nextNs;
    nextNs += periodNs;
    nbTrigger++;
    int start = dst.position();
    dst.putInt(sizeDesc).putInt(sizeData).putInt(sizeAD);
    float[] positions = positions(due);
    for (int i = 0; i < dataDesc.length; i++) {
      dst.putInt(i).putLong(0).putLong(0);
      for (float p : positions) {
        dst.putFloat(p);
      }
      for (DataDesc dd : dataDesc[i].datasDesc) {
        dst.putInt(dd.sizeRef);
      }
    }
    short[][] ascans = new short[dataDesc.length][];
    for (int i = 0; i < dataDesc.length; i++) {
      ascans[i] = ascan(i);
      for (DataDesc dd : dataDesc[i].datasDesc) {
        if (dd.dataType == MS8UsMDeviceEx.TYPE_TTL_INPUTS) {
          // entrées TTL : les valeurs forcées sur l'appareil simulé (HardDescriptorTest)
          for (int k = 0; k < dd.sizeRef; k++) {
            dst.put((byte) HardDescriptorTest.getInstance().getInputTtl(device, k));
          }
          continue;
        }
        // A-scan du tir, celui d'une porte pris depuis son début ; les autres données sont nulles
        int[] gate = dd instanceof GateAscanDesc ? gate(i, ((GateAscanDesc) dd).porte) : dd.dataType == 5 ? new int[] {0, ascans[i].length} : new int[2];
        for (int k = 0; k < dd.sizeRef / 2; k++) {
          dst.putShort(gate[0] + k < gate[1] ? ascans[i][gate[0] + k] : 0);
        }
      }
    }
    for (int i = 0; i < adDesc.length; i++) {
      for (DataDesc dd : adDesc[i].datasDesc) {
        int[] gate = gate(i, dd.indice);
        int max = gate[0];
        for (int k = gate[0]; k < gate[1]; k++) {
          if (Math.abs(ascans[i][k]) > Math.abs(ascans[i][max])) {
            max = k;
          }
        }
        int value = gate[1] <= gate[0] ? 0 : dd.dataType == 8 ? Math.abs(ascans[i][max]) : dd.dataType == 9 ? max - gate[0] : 0;
        if (dd.sizeRef == 2) {
          dst.putShort((short) value);
        }
        else {
          for (int k = 0; k < dd.sizeRef; k++) {
            dst.put((byte) 0);
          }
        }
      }
    }
    return dst.position() - start;
  }

  private Object getParam(String name, int num, int voie) {
    try {
      return device.getParam(name, num, voie);
    }
    catch (AppliException e) {
      return null;
    }
  }

  private double getDouble(String name, int num, int voie) {
    Object o = getParam(name, num, voie);
    return o instanceof Number ? ((Number) o).doubleValue() : 0;
  }

  /** points [début, fin[ de la porte dans l'A-scan du tir */
  private int[] gate(int shot, int numPorte) {
    int plage = plageOfShot[shot];
    double freq = getDouble("frequenceNumerisation", plage, -1);
    double retard = getDouble("retardNumerisation", plage, -1);
    int n = ascanLength(shot);
    double debut = getDouble("debut[porte " + numPorte + "]", -1, -1);
    double largeur = getDouble("largeur[porte " + numPorte + "]", -1, -1);
    int b = (int) Math.max(0, Math.min(n, Math.round((debut - retard) * freq)));
    int e = (int) Math.max(b, Math.min(n, Math.round((debut + largeur - retard) * freq)));
    return new int[] {b, e};
  }

  private int ascanLength(int shot) {
    for (DataDesc dd : dataDesc[shot].datasDesc) {
      if (dd.dataType == 5 && !(dd instanceof GateAscanDesc)) {
        return dd.sizeRef / 2;
      }
    }
    int plage = plageOfShot[shot];
    return (int) Math.round(getDouble("longueurNumerisation", plage, -1) * getDouble("frequenceNumerisation", plage, -1));
  }

  /** A-scan du tir : un écho au quart de la fenêtre de numérisation */
  private short[] ascan(int shot) {
    int plage = plageOfShot[shot];
    int n = ascanLength(shot);
    short[] a = new short[n];
    double freq = getDouble("frequenceNumerisation", plage, -1);
    if (plage < 0 || freq <= 0) {
      return a;
    }
    double gain = getDouble("gainGeneral", plage, -1) + getDouble("gainNumerique", plage, -1)
        + getDouble("gain", device.getNumFirstTir() + shot, 0) + device.getEqualizationGain(device.getNumFirstTir() + shot);
    double amplitude = ECHO_AMPLITUDE_0DB * Short.MAX_VALUE * Math.pow(10, gain / 20);
    double largeur = getDouble("largeurPulse", plage, -1);
    // fréquence de l'écho (MHz) : une demi-période par largeur d'impulsion (ns), au plus le quart
    // de la fréquence de numérisation
    double f0 = Math.min(freq / 4, largeur > 0 ? 500 / largeur : 5);
    double t0 = n / freq * ECHO_POSITION;
    boolean redresse = false;
    try {
      redresse = device.getModeRedresse(plage);
    }
    catch (AppliException e) {
      redresse = false;
    }
    for (int k = 0; k < n; k++) {
      double t = k / freq - t0;
      double v = amplitude * Math.exp(-(t * f0) * (t * f0)) * Math.cos(2 * Math.PI * f0 * t);
      v = Math.max(-Short.MAX_VALUE, Math.min(Short.MAX_VALUE, redresse ? Math.abs(v) : v));
      a[k] = (short) Math.round(v);
    }
    return a;
  }

  /**
   * Positions cartographiques du déclenchement : valeurs des codeurs du document (le codeur temps
   * compté depuis le premier déclenchement, sans les pauses) par la transformation des axes temps,
   * sinon par celle des axes mécaniques, prises aux sorties des axes cartographiques du moteur.
   * @param due instant (System.nanoTime) où le déclenchement était dû
   */
  private float[] positions(long due) {
    float[] p = new float[nbPosCarto];
    M2kIhm ihm = M2k.getIhmStatic();
    if (nbPosCarto == 0 || ihm == null || ihm.getM2kData() == null || !(ihm.getChassis() instanceof ChassisEx)) {
      return p;
    }
    Coder[] coders = ihm.getM2kData().getConfigurationDeControle().getParametresMecanique().getCoders();
    ChassisManagerImplMulti2000Chassis manager = ((ChassisEx) ihm.getChassis()).getChassisManager();
    if (coders == null || manager == null) {
      return p;
    }
    double[] values = new double[coders.length];
    long read = System.nanoTime();
    for (int i = 0; i < coders.length; i++) {
      try {
        values[i] = ((CoderEx) coders[i]).getValue();
        if (i == 0) {
          // instant de la lecture du codeur temps
          read = System.nanoTime();
        }
      }
      catch (AppliException e) {
        values[i] = 0;
      }
    }
    if (values.length > 0) {
      double retard = (read - due) / 1e9;
      if (Double.isNaN(timeOrigin)) {
        timeOrigin = values[0] - retard;
      }
      values[0] -= timeOrigin + retard;
    }
    TransformerND t = manager.getTimeTransformer() != null ? manager.getTimeTransformer() : manager.getMecaTransformer();
    if (t == null) {
      return p;
    }
    double[] src = new double[Math.max(t.getSrcAxisLength(), values.length)];
    System.arraycopy(values, 0, src, 0, values.length);
    double[] out = t.transform(src);
    int[] carto = fr.m2m.multi2000.sequencer.AcquisitionEngine.getInstance().getCartoAxis();
    for (int k = 0; k < nbPosCarto; k++) {
      int j = carto != null && k < carto.length ? carto[k] : k;
      p[k] = j >= 0 && j < out.length ? (float) out[j] : 0f;
    }
    return p;
  }
}
