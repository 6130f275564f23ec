/*
 * Keeps TFM DAC curves as paired depth and gain arrays, either as one common curve or as one curve
 * per column, and sends them to the DacNumTFM of the device reached through the RafaleEx peer.
 * Point edits (add, remove, move, set gain) rebuild or clamp these arrays and then call
 * programmerDac. Whole-array setters reprogram only after loading and only when the depth and gain
 * arrays have equal length, so a paired update programs the device once both arrays are set. When
 * the DAC is activated with empty tables, default curves are built from the peer's TFM zone.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.callarex.deviceextend.DacNumTFM;
import fr.callarex.deviceextend.MS8UsMDeviceEx;

import java.beans.PropertyVetoException;
import java.util.Arrays;

public class DacTFMEx extends DacTFM {
    /**
     * Gain limits in dB used by setGain and setGainColonne; for example, a request of 60 is stored
     * as 48 and one of -50 as -48.
     */
    public static final double DAC_TFM_MAX_DB = 48;
    public static final double DAC_TFM_MIN_DB = -48;

    /**
     * Depth offset for a point appended after the last one: the new point repeats the last gain
     * and sits 2 deeper.
     */
    private static final double deltaAddmm = 2;
    /**
     * Supplies the zone for default curves and the device for programmerDac. While it is null,
     * defaults use depths 0 and 5 and programmerDac does nothing.
     */
    RafaleEx peer;
    /**
     * Stays false until xmlEvent id 1 or loaded(). Until then setActif, setTabProfs and
     * setTabGains only store values and never program the device.
     */
    private boolean isLoaded = false;

    @Override
    public void setCommune(boolean b) throws PropertyVetoException {
        // Switching between the common curve and per-column curves changes what programmerDac
        // checks and sends, so an active DAC is reprogrammed at once.
        super.setCommune(b);
        if (getActif()) {
            programmerDac();
        }
    }

    @Override
    public void setGlobale(boolean b) throws PropertyVetoException {
        super.setGlobale(b);
    }

    /**
     * Positions of the depth and gain arrays inside the arrays returned by createOneCurve,
     * createAllCurve and cloneAllCurve.
     */
    public static int IdxProf = 0;
    public static int IdxGain = 1;

    @Override
    public void setActif(boolean b) throws PropertyVetoException {
        super.setActif(b);
        if (isLoaded) {
            if (b) {
                // On activation after loading, an empty common curve or an empty column set is
                // replaced by defaults; tables that already hold points are kept.
                if (getTabGainsLength() == 0 || getTabProfsLength() == 0) {
                    double[][] curve = createOneCurve();
                    setNbPoint(curve[IdxProf].length);
                    setTabProfs(curve[IdxProf]);
                    setTabGains(curve[IdxGain]);
                }
                if (getTabGainParColonnesLength() == 0 || getTabProfParColonnesLength() == 0) {
                    double[][][] curve = createAllCurve();
                    setTabProfParColonnes(curve[IdxProf]);
                    setTabGainParColonnes(curve[IdxGain]);
                }
            }
            // This runs for both true and false, so a deactivation is also sent to the device.
            programmerDac();
        }
    }

    /**
     * Builds a two-point default curve with gains 0 then 6. Depths run from the zone minimum to
     * the midpoint of minimum and maximum; for example, zone 10 to 50 gives depths 10 and 30.
     */
    private double[][] createOneCurve() {
        double[] gain = new double[2];

        double[] prof = new double[2];
        gain[0] = 0;
        gain[1] = 6;
        if (peer != null) {
            prof[0] = peer.getTFMParam().getZoneMinY();
            prof[1] = (peer.getTFMParam().getZoneMaxY() + prof[0]) / 2;
        } else {
            prof[0] = 0;
            prof[1] = 5;
        }
        return new double[][]{prof, gain};
    }

    /**
     * Builds one default curve per point of the zone width, or a single curve when there is no
     * peer. Each column gets its own arrays, so editing one column leaves the others unchanged.
     */
    private double[][][] createAllCurve() {
        int nbCurve = 1;
        if (peer != null) {
            nbCurve = peer.getTFMParam().getZoneWidthPt();
        }
        double[][] gain = new double[nbCurve][], prof = new double[nbCurve][], curve;
        for (int i = 0; i < nbCurve; ++i) {
            curve = createOneCurve();
            prof[i] = curve[IdxProf];
            gain[i] = curve[IdxGain];
        }
        return new double[][][]{prof, gain};
    }

    /**
     * Copies every column's depth and gain arrays. The column count comes from the depth table,
     * and each copy uses that column's own length.
     */
    public double[][][] cloneAllCurve() {
        int nbCurve = getTabProfParColonnesLength();
        double[][] prof = new double[nbCurve][], gain = new double[nbCurve][];
        for (int i = 0; i < nbCurve; ++i) {
            prof[i] = Arrays.copyOf(getTabProfColonneAt(i), getTabProfColonneLengthAt(i));
            gain[i] = Arrays.copyOf(getTabGainColonneAt(i), getTabGainColonneLengthAt(i));
        }
        return new double[][][]{prof, gain};
    }

    public void copyCurve(int idx) {
        try {
            // idx -1 copies the common curve into every existing column. It creates no columns, so
            // nothing is copied when the column table is empty.
            if (idx == -1) {
                //copy active curve to all curves
                double[] prof = getTabProfs();
                double[] gain = getTabGains();
                int count = getTabProfParColonnesLength();
                for (int i = 0; i < count; ++i) {
                    setTabProfColonneAt(i, Arrays.copyOf(prof, prof.length));
                    setTabGainColonneAt(i, Arrays.copyOf(gain, gain.length));
                }
                programmerDac();
            } else {
                // Otherwise column idx becomes the common curve. Depths are set first, so after
                // loading, programming normally comes from setTabGains once both arrays have the
                // column's length.
                setTabProfs(Arrays.copyOf(getTabProfColonneAt(idx), getTabProfColonneLengthAt(idx)));
                setTabGains(Arrays.copyOf(getTabGainColonneAt(idx), getTabGainColonneLengthAt(idx)));
                setNbPoint(getTabProfColonneLengthAt(idx));
            }
        } catch (PropertyVetoException e) {
            // A veto is rethrown unchecked, so callers of copyCurve need not declare
            // PropertyVetoException.
            throw new RuntimeException(e);
        }
    }

    /**
     * These length helpers return 0 when the table or column is absent, which lets emptiness
     * checks such as setActif's run before any table exists.
     */
    public int getTabProfParColonnesLength() {
        int ln = 0;
        if (getTabProfParColonnes() != null)
            ln = getTabProfParColonnes().length;
        return ln;
    }

    public int getTabProfColonneLengthAt(int idx) {
        int ln = 0;
        if (getTabProfParColonnes() != null && getTabProfColonneAt(idx) != null)
            ln = getTabProfColonneAt(idx).length;
        return ln;
    }

    public int getTabGainParColonnesLength() {
        int ln = 0;
        if (getTabGainParColonnes() != null)
            ln = getTabGainParColonnes().length;
        return ln;
    }

    public int getTabGainColonneLengthAt(int idx) {
        int ln = 0;
        if (getTabGainParColonnes() != null && getTabGainColonneAt(idx) != null)
            ln = getTabGainColonneAt(idx).length;
        return ln;
    }

    @Override
    public void setTabProfs(double[] d) throws PropertyVetoException {
        super.setTabProfs(d);
        // Programs only after loading and only when the gain array already has the same length, so
        // the second setter of a depth/gain pair triggers the programming.
        if (isLoaded && d != null && d.length == getTabGainsLength())
            programmerDac();
    }

    @Override
    public void setTabGains(double[] d) throws PropertyVetoException {
        super.setTabGains(d);
        if (isLoaded && d != null && d.length == getTabProfsLength())
            programmerDac();
    }

    @Override
    public void setTabProfsAt(double d, int indx0) throws PropertyVetoException {
        // Single-point edits reprogram immediately, even before loading.
        super.setTabProfsAt(d, indx0);
        programmerDac();
    }

    @Override
    public void setTabGainsAt(double d, int indx0) throws PropertyVetoException {
        super.setTabGainsAt(d, indx0);
        programmerDac();
    }

    @Override
    public void setTabProfParColonnes(double[][] d) throws PropertyVetoException {
        super.setTabProfParColonnes(d);
    }

    public void setTabProfColonneAt(int idx, double[] d) throws PropertyVetoException {
        // Replaces one column in the array held by the inherited table. An index outside 0 to
        // count-1 is vetoed, and so is any index when no table exists. This setter does not
        // reprogram.
        final double[][] prof = super.getTabProfParColonnes();
        if (idx >= 0 && idx < getTabProfParColonnesLength())
            prof[idx] = d;
        else
            throw new PropertyVetoException("setTabProfColonne bad idx", null);
    }

    public double[] getTabProfColonneAt(int idx) {
        // Returns null for an out-of-range index or a missing table rather than throwing.
        final double[][] prof = super.getTabProfParColonnes();
        if (idx >= 0 && idx < getTabProfParColonnesLength())
            return prof[idx];
        return null;
    }

    @Override
    public void setTabGainParColonnes(double[][] d) throws PropertyVetoException {
        super.setTabGainParColonnes(d);
    }

    public void setTabGainColonneAt(int idx, double[] d) throws PropertyVetoException {
        final double[][] gain = super.getTabGainParColonnes();
        if (idx >= 0 && idx < getTabGainParColonnesLength())
            gain[idx] = d;
        else
            throw new PropertyVetoException("setTabGainColonne bad idx", null);
    }

    public double[] getTabGainColonneAt(int idx) {
        final double[][] gain = super.getTabGainParColonnes();
        if (idx >= 0 && idx < getTabGainParColonnesLength())
            return gain[idx];
        return null;
    }

    /**
     * Inserts a point after index. Between two points it uses their average: depths 0, 5 and gains
     * 0, 6 with index 0 become depths 0, 2.5, 5 and gains 0, 3, 6. After the last point it repeats
     * the gain and adds deltaAddmm to the depth, so index 1 gives depths 0, 5, 7 and gains 0, 6,
     * 6.
     */
    public void ajouterPoint(int index) throws PropertyVetoException {
        final double[] tabGain = getTabGains();
        final double[] tabProf = getTabProfs();

        double[] tabGainNew = new double[tabGain.length + 1];
        double[] tabProfNew = new double[tabProf.length + 1];

        for (int i = 0; i <= index; i++) {
            tabGainNew[i] = tabGain[i];
            tabProfNew[i] = tabProf[i];
        }

        for (int i = index + 1; i < tabGain.length; i++) {
            tabGainNew[i + 1] = tabGain[i];
            tabProfNew[i + 1] = tabProf[i];
        }

        if (index < tabGain.length - 1) {
            tabGainNew[index + 1] = (tabGainNew[index] + tabGainNew[index + 2]) / 2;
            tabProfNew[index + 1] = (tabProfNew[index] + tabProfNew[index + 2]) / 2;
        } else if (index == tabGain.length - 1) {
            tabGainNew[index + 1] = tabGainNew[index];
            tabProfNew[index + 1] = tabProfNew[index] + deltaAddmm;
        }

        // Gains are set before depths, so the length check in setTabProfs programs the DAC once,
        // with both arrays already grown.
        setTabGains(tabGainNew);
        setTabProfs(tabProfNew);
        setNbPoint(tabGainNew.length);
    }

    /**
     * Applies the ajouterPoint insertion rule to column idxCol. Column setters do not program, so
     * programmerDac is called explicitly.
     */
    public void ajouterPointColonne(int index, int idxCol) throws PropertyVetoException {
        final double[] tabGain = getTabGainColonneAt(idxCol);
        final double[] tabProf = getTabProfColonneAt(idxCol);

        double[] tabGainNew = new double[tabGain.length + 1];
        double[] tabProfNew = new double[tabProf.length + 1];

        for (int i = 0; i <= index; i++) {
            tabGainNew[i] = tabGain[i];
            tabProfNew[i] = tabProf[i];
        }

        for (int i = index + 1; i < tabGain.length; i++) {
            tabGainNew[i + 1] = tabGain[i];
            tabProfNew[i + 1] = tabProf[i];
        }

        if (index < tabGain.length - 1) {
            tabGainNew[index + 1] = (tabGainNew[index] + tabGainNew[index + 2]) / 2;
            tabProfNew[index + 1] = (tabProfNew[index] + tabProfNew[index + 2]) / 2;
        } else if (index == tabGain.length - 1) {
            tabGainNew[index + 1] = tabGainNew[index];
            tabProfNew[index + 1] = tabProfNew[index] + deltaAddmm;
        }

        setTabGainColonneAt(idxCol, tabGainNew);
        setTabProfColonneAt(idxCol, tabProfNew);
        programmerDac();
    }

    /**
     * Removes the points whose indices are listed in idDac. The list must be ascending, because
     * each entry is matched only after the previous one. nbRowToRemove must equal the number of
     * listed indices that exist, so the new arrays fill exactly. For example, 4 points with idDac
     * {1, 3} and nbRowToRemove 2 keep points 0 and 2.
     */
    public void supprimerPoint(int nbRowToRemove, int[] idDac) throws PropertyVetoException {
        final double[] tabGain = getTabGains();
        final double[] tabProf = getTabProfs();
        double[] tabGainNew = new double[tabGain.length - nbRowToRemove];
        double[] tabProfNew = new double[tabProf.length - nbRowToRemove];
        int indexRemove = 0;

        int indexDest = 0;
        for (int i = 0; i < tabGain.length; i++) {

            if (indexRemove < idDac.length) {
                if (i != idDac[indexRemove]) { // pas dans la liste a virer

                    tabGainNew[indexDest] = tabGain[i];
                    tabProfNew[indexDest] = tabProf[i];
                    indexDest++;
                } else {
                    indexRemove++;

                }
            } else {
                tabGainNew[indexDest] = tabGain[i];
                tabProfNew[indexDest] = tabProf[i];
                indexDest++;
            }



        }
        // As in ajouterPoint, gains are set before depths so programming happens once the lengths
        // agree; nbPoint then follows the new length.
        setTabGains(tabGainNew);
        setTabProfs(tabProfNew);
        setNbPoint(tabGainNew.length);
    }

    /**
     * Column form of supprimerPoint with the same ordering rule for idDac. programmerDac is called
     * explicitly because column setters do not program.
     */
    public void supprimerPointColonne(int nbRowToRemove, int[] idDac, int idxCol) throws PropertyVetoException {
        final double[] tabGain = getTabGainColonneAt(idxCol);
        final double[] tabProf = getTabProfColonneAt(idxCol);
        double[] tabGainNew = new double[tabGain.length - nbRowToRemove];
        double[] tabProfNew = new double[tabProf.length - nbRowToRemove];
        int indexDest = 0;
        int indexRemove = 0;
        for (int i = 0; i < tabGain.length; i++) {
            if (indexRemove < idDac.length) {
                if (i != idDac[indexRemove]) {  // pas dans la liste a virer
                    tabGainNew[indexDest] = tabGain[i];
                    tabProfNew[indexDest] = tabProf[i];
                    indexDest++;
                } else {
                    indexRemove++;
                }
            } else {
                tabGainNew[indexDest] = tabGain[i];
                tabProfNew[indexDest] = tabProf[i];
                indexDest++;
            }
        }
        setTabGainColonneAt(idxCol, tabGainNew);
        setTabProfColonneAt(idxCol, tabProfNew);
        programmerDac();
    }


    /**
     * Keeps depths strictly increasing by pulling the value to 0.1 inside its neighbours: with
     * neighbours 10 and 20, a request of 25 becomes 19.9 and one of 5 becomes 10.1. The upper
     * neighbour is checked only while index is below getNbPoint()-1.
     */
    public void setProfondeur(int index, double prof) throws PropertyVetoException {
        double profBefore;
        double profAfter;

        if (index > 0) {
            profBefore = getTabProfs(index - 1);
            if (prof <= profBefore) {
                prof = profBefore + 0.1;
            }
        }

        if (index < getNbPoint() - 1) {
            profAfter = getTabProfs(index + 1);
            if (prof >= profAfter) {
                prof = profAfter - 0.1;
            }
        }

        setTabProfsAt(prof, index);
    }

    /**
     * Applies the same neighbour clamping within column numColonne, then reprograms, since the
     * column setter does not.
     */
    public void setProfondeurColonne(int index, double prof, int numColonne) throws PropertyVetoException {
        double profBefore;
        double profAfter;

        if (index > 0) {
            profBefore = getTabProfParColonnes(numColonne, index - 1);
            if (prof <= profBefore) {
                prof = profBefore + 0.1;
            }
        }

        // Bounded by the column's length, not the common curve's point count.
        if (index < getTabProfColonneLengthAt(numColonne) - 1) {
            profAfter = getTabProfParColonnes(numColonne, index + 1);
            if (prof >= profAfter) {
                prof = profAfter - 0.1;
            }
        }

        setTabProfParColonnesAt(prof, numColonne, index);
        programmerDac();
    }

    /**
     * Clamps to the ±48 dB limits before storing in the column. Reprogramming is explicit here,
     * whereas setGain relies on setTabGainsAt to do it.
     */
    public void setGainColonne(int index, double gain, int numColonne) throws PropertyVetoException {
        if (gain < DAC_TFM_MIN_DB) gain = DAC_TFM_MIN_DB;
        if (gain > DAC_TFM_MAX_DB) gain = DAC_TFM_MAX_DB;
        setTabGainParColonnesAt(gain, numColonne, index);
        programmerDac();
    }

    public void setGain(int index, double gain) throws PropertyVetoException {
        if (gain < DAC_TFM_MIN_DB) gain = DAC_TFM_MIN_DB;
        if (gain > DAC_TFM_MAX_DB) gain = DAC_TFM_MAX_DB;
        setTabGainsAt(gain, index);
    }

    /**
     * Sends the curves only when the peer and its device exist. In common mode the depth and gain
     * arrays must have equal length; in column mode only the column counts are compared. The
     * active flag is sent first. Then both the common and column tables go out, together with the
     * commune flag and the peer's TFM settings. The device must be an MS8UsMDeviceEx for the cast
     * to succeed.
     */
    public void programmerDac() {
        if (peer == null || peer.getAppareil() == null)
            return;
        
        if(this.getCommune()){
            if(this.getTabGainsLength()!=this.getTabProfsLength()) return;
        } else {
            if(this.getTabGainParColonnesLength()!=this.getTabProfParColonnesLength()) return;
        }
        final DacNumTFM dacApp = ((MS8UsMDeviceEx) peer.getAppareil()).getDacNumTFM();
        dacApp.setActif(peer.getIndex(), getActif());
        dacApp.setValues(peer.getIndex(), getTabProfs(), getTabGains(), getTabProfParColonnes(),
                getTabGainParColonnes(), getCommune(), peer.getParametresGeneraux().getTFMSettings());
    }

    /**
     * Must be set before programming can reach a device or default curves can follow the zone.
     */
    public void setRafalePeer(RafaleEx raf) {
        peer = raf;
    }

    @Override
    public void xmlEvent(XmlEvent xev) {
        // After an XML load, the longer of the gain and depth arrays is cut to the shorter length,
        // and nbPoint is set to that length. isLoaded is set first, so the truncating setter also
        // programs the device. A veto raised here is ignored.
        if (xev.getId() == 1) {// after load
            try {
                isLoaded = true;
                int min = Math.min(getTabGainsLength(), getTabProfsLength());
                setNbPoint(min);
                if (getTabGainsLength() != getTabProfsLength()) {
                    double tabP[], tabG[];
                    if (getTabGainsLength() != min) {
                        tabG = new double[min];
                        for (int i = 0; i < min; ++i) {
                            tabG[i] = getTabGains(i);
                        }
                        setTabGains(tabG);
                    }
                    if (getTabProfsLength() != min) {
                        tabP = new double[min];
                        for (int i = 0; i < min; ++i) {
                            tabP[i] = getTabProfs(i);
                        }
                        setTabProfs(tabP);
                    }
                }
            } catch (PropertyVetoException e) {
            }
        }
    }

    /**
     * Enables programming without the truncation that xmlEvent performs.
     */
    public void loaded() {
        isLoaded = true;
    }
}
