/*
 * Reads per-element delays from a text file into a shot, rounds delays to the hardware delay step,
 * derives reception delays from emission delays, and builds the shot tables of a linear sweep. The
 * file reader first scans for the line-count key and creates default parameters of that size on
 * the TirEx. It then fills element numbers and delays in file order and rounds them with the
 * "ERdelay" parameter of the chassis's first device. The chassis passed to the constructor is
 * shared by the reader and the sweep builder, while the rounding and reception helpers are static
 * and need no chassis.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.chassisextend.ChassisEx;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ImportationCalcul {

    /**
     * Localised texts used to build the error messages.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(ImportationCalcul.class);

    /**
     * Set by the constructor and used by both instance methods for creerParametresDefaut; the file
     * reader also takes the delay step from it, so it must be non-null before either is called.
     */
    private ChassisEx chassis = null;

    public ImportationCalcul(ChassisEx c) {
        chassis = c;
    }

    /** Lecture des retards pour un pastille de la liste decrite dans le fichier.
     */
    public void lectureFichierTirsRetard(String nomFichier, TirEx l) throws AppliException {
        try {
            DFile file = new DFile(nomFichier);
            String cleNbLignes = "Nombre de lignes : ";
            String cleRetard = "Retard element : ";
            String sepValeur = " = ";
            // The error message is the localised text followed by the path as given.
            if (!file.exists()) {
                throw new AppliException(res.getString("Fichier_non_trouv") + nomFichier);
            }
            // The finally block closes the reader even when parsing throws.
            BufferedReader br = new BufferedReader(new FileReader(file));
            try {
                String lineRead = br.readLine();
                //
                // cle "Nombre de lignes : "
                //
                int nbVoies = 0;
                // Stops at the first line holding the key with a non-zero value; earlier lines are
                // skipped. Everything after the key goes to parseInt, so "Nombre de lignes : 64"
                // gives 64, while trailing text or spaces throw an unchecked NumberFormatException
                // that is not wrapped here.
                while ((lineRead != null) && (nbVoies == 0)) {
                    int index = lineRead.indexOf(cleNbLignes);
                    if (index >= 0) {
                        nbVoies = Integer.parseInt(lineRead.substring(index + cleNbLignes.length()));
                    }
                    lineRead = br.readLine();
                }

                // Zero covers both a missing key and a count written as 0.
                if (nbVoies == 0)
                    throw new AppliException(res.getString("Structure_du_fichier")
                                           + nomFichier
                                           + res.getString("_n_Lecture_du_nombre"));

                //
                // initialiser la liste des retards (a 0)
                //
                l.creerParametresDefaut(nbVoies, chassis);
                // Parsed delays are written into the array returned here, and that same array is
                // rounded at the end.
                double[] retard = l.getEmission().getRetardEmissions();
                //
                // determiner le numero d'element (cle Retard element : num)
                //
                int[] pastilleEmission   = l.getEmission().getVoieEmissions();
                int[] pastilleReception  = l.getReception().getVoieReceptions();
                int   numVoie = 0;
                // lineRead already holds the line after the count line, so this read discards it
                // and delay keys are searched from the second line after the count.
                lineRead = br.readLine();

                // Each matching line fills the next slot in file order; for example "Retard
                // element : 5 = 12.5" puts 5 in both element arrays and 12.5 in the delay slot.
                // More matching lines than the arrays' length throws
                // ArrayIndexOutOfBoundsException.
                while (lineRead != null) {
                    int index = lineRead.indexOf(cleRetard);
                    if (index >= 0) {
                        int indexDeb = index + cleRetard.length();
                        // This is the first " = " anywhere in the line, so it must come after the
                        // key for the substring to be valid.
                        int indexFin = lineRead.indexOf(sepValeur);
                        int numElement = Integer.parseInt(lineRead.substring(indexDeb, indexFin));
                        pastilleEmission[numVoie] = numElement;
                        pastilleReception[numVoie] = numElement;
                        indexDeb = indexFin + sepValeur.length();
                        retard[numVoie++] = Double.parseDouble(lineRead.substring(indexDeb));
                    }
                    lineRead = br.readLine();
                }
                // arrondi sur les retards
                double pas = ((Double)chassis.getAbstractUsMDevices(0).getParam("ERdelay")).doubleValue();
                // The step is the "ERdelay" parameter of device 0, cast to Double. For example, a
                // delay of 12.37 with a step of 2.5 gives round(4.948) = 5, which becomes 12.5.
                calculArrondisHardRetard(retard, pas);
            }
            finally {
                br.close();
            }
        }
        catch (IOException ioe) {
            // Only I/O errors are wrapped here; an AppliException raised inside passes through
            // unchanged.
            throw new AppliException(ioe);
        }
    }

    /**
     * Rounds each value in place to the nearest multiple of the step, then to 4 decimals. This
     * removes noise from the multiplication, such as 3 × 0.1 = 0.30000000000000004, which becomes
     * 0.3. A step of 0 turns every value into zero, because Math.round of an infinity or NaN times
     * 0.0 gives 0.
     */
    public static void calculArrondisHardRetard(double[] r, double pasDelay) throws AppliException {
        for (int i = 0; i < r.length; i++) {
            double val = (double) Math.round(r[i] / pasDelay);
            val *= pasDelay;
            r[i] = ((double) Math.round(val * 10000)) / 10000;
        }
    }

    /**
     * Same arithmetic as the array version, but the input is left untouched and a new double array
     * is returned. Each float is widened before dividing, so its representation error carries into
     * the result.
     */
    public static double[] calculArrondisHardRetard(float[] r, double pasDelay) throws AppliException {
        double[] result = new double[r.length];
        for (int i = 0; i < r.length; i++) {
            double val = (double) Math.round(r[i] / pasDelay);
            val *= pasDelay;
            result[i] = ((double) Math.round(val * 10000)) / 10000;
        }
        return result;
    }

    /**
     * Scalar form of the same rounding, with no checked exception.
     */
    public static double calculArrondisHardRetard(double r , double pas) {
        r = (double)Math.round(r / pas);
        r *= pas;
        r = (double)Math.round(r * 10000) / 10000;
        return r;
    }



    /**
     * Construit le tableau des retards a la reception 
     * qui correspondent aux retards fournis.
     *
     * Les retards de reception sont determines par la formule :
     *  - Re,i = max( Ee ) - Ee,i
     */
    public static double[] calculReceptionFromEmission(double[] retardEmission) {
        double[] retardReception = new double[retardEmission.length];
        // max starts at 0, so when every delay is negative the result is the negated inputs. For
        // example, {0, 2, 5} gives max 5 and then {5, 3, 0}. An empty input gives an empty array.
        double max = 0.0;
        for (int i = 0; i < retardEmission.length; i++)
            if (retardEmission[i] > max)
                max = retardEmission[i];

        for (int i = 0; i < retardEmission.length; i++)
            retardReception[i] = max - retardEmission[i];

        return retardReception;
    }

    /**
     * Construit le tableau des tirs correspondants a un balayage lineaire 
     * des pastilles a partir du tir source 'lSource'.
     */
    public void creerBalayageLineaire(Controle c, Tir lSource, int nbPastilles) throws AppliException {
        // Only control zone 0 is used, and every sequence of every rafale receives the same sweep
        // built from lSource.
        try {
            int indexCour = 0;
            Rafale[] tabR = c.getControleZones(0).getRafales();
            for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
                for (int numSeq = 0; numSeq < tabR[numRaf].getSequencesLength(); numSeq++) {
                    Tir[] tabL = tabR[numRaf].getSequences(numSeq).getTirs();

                    int nbVoiesUtiles = lSource.getReception().getNbVoiesReception();
                    // Number of positions of the aperture across the elements; for example, 64
                    // elements and 16 channels give 49 shots shifted by 0 to 48.
                    int nbTirs = nbPastilles - nbVoiesUtiles + 1;

                    if (nbTirs <= 0) {
                        throw new AppliException(res.getString("Le_nombre_de")
                                               + nbPastilles
                                               + res.getString("_est_incompatible")
                                               + nbVoiesUtiles + ").");
                    }
                    // An existing array of the right length is reused, but each slot is replaced
                    // below by a new Tir.
                    if ((tabL == null) || (tabL.length != nbTirs))
                        tabL = new Tir[nbTirs];
                    int decal = 0;
                    int[] pastillesERef = lSource.getEmission().getVoieEmissions();
                    int[] pastillesRRef = lSource.getReception().getVoieReceptions();
                    for (int i = 0; i < nbTirs; i++) {
                        // The cast needs the factory to return a TirEx.
                        tabL[i] = ConfigurationdecontroleFactory.createTir();
                        ((TirEx) tabL[i]).creerParametresDefaut(nbVoiesUtiles, chassis);
                        //Recopier les parametres d'emission et reception non lies a la pastille
                        System.arraycopy(lSource.getEmission().getRetardEmissions(), 0,
                                         tabL[i].getEmission().getRetardEmissions(), 0, nbVoiesUtiles);
                        // Copies only the first nbVoiesUtiles entries, so the source arrays must
                        // be at least that long.
                        System.arraycopy(lSource.getReception().getRetardReceptions(), 0,
                                         tabL[i].getReception().getRetardReceptions(), 0, nbVoiesUtiles);
                        System.arraycopy(lSource.getEmission().getLargeurPulses(), 0,
                                         tabL[i].getEmission().getLargeurPulses(), 0, nbVoiesUtiles);
                        System.arraycopy(lSource.getReception().getGains(), 0,
                                         tabL[i].getReception().getGains(), 0, nbVoiesUtiles);
                        System.arraycopy(lSource.getReception().getSaveElemEnables(), 0,
                                         tabL[i].getReception().getSaveElemEnables(), 0, nbVoiesUtiles);

                        // Reprogrammer les pastilles.
                        int[] pastillesE = tabL[i].getEmission().getVoieEmissions();
                        int[] pastillesR = tabL[i].getReception().getVoieReceptions();
                        // Shot i uses the source element numbers plus i; for example, source
                        // elements 1 to 16 become 3 to 18 for the third shot.
                        for (int v = 0; v < nbVoiesUtiles; v++) {
                            pastillesE[v] = pastillesERef[v] + decal;
                            pastillesR[v] = pastillesRRef[v] + decal;
                        }
                        decal++;
                        // The index keeps counting across sequences, so with two sequences of 49
                        // shots the second starts at 49.
                        tabL[i].setIndex(indexCour++);
                    }
                    tabR[numRaf].getSequences(numSeq).setTirs(tabL);
                }
            }
        }
        catch (PropertyVetoException pve) {
            // Vetoed property changes from the setters are wrapped in an AppliException.
            throw new AppliException(pve);
        }
    }

}
