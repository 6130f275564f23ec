package fr.callarex.application;
import fr.ralbetor.application.main.LangSupport;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import java.util.HashMap;

/**
 * Application entry class that also acts as a factory check, a language support and a closeable
 * application; the only logic here is the label table used to turn localized view names into
 * English ones.
 */
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {

    /*
     * Builds a lookup table that maps French and German scan and view labels to their English equivalents.
     */
    private HashMap createDictionaryToUS() {
        // The map is raw, so keys and values are only Strings by convention. Each call builds a
        // new map, so callers cannot change a shared copy. Lookups match the whole label exactly,
        // so accents, case, spacing and suffixes must match the displayed label character for
        // character.
        HashMap dictionary = new HashMap();
        //French
        dictionary.put("Ascan cumulé", "Combinated Ascan");
        // Only the language words inside the parentheses change. The axis letters and the "Seq"
        // token stay as they are, so "Cscan (X,Y,Temps)" becomes "Cscan (X,Y,Time)".
        dictionary.put("Cscan (X,Y,Temps)", "Cscan (X,Y,Time)");
        dictionary.put("Cscan (X,Y,Distance)", "Cscan (X,Y,Depth)");
        dictionary.put("Cscan concaténé (X,Y,Amplitude)", "Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan concaténé (X,Y,Distance)", "Cscan concatenated (X,Y,Depth)");
        // "Rafales" becomes "Salvoes", and the word moves ahead of "Cscan" in English. Order is
        // not kept word for word, so a label cannot be translated by replacing tokens; it needs a
        // full-string entry.
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Amplitude)", "Multi Salvoes Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Distance)", "Multi Salvoes Cscan concatenated (X,Y,Depth)");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Distance) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling");
        dictionary.put("Cscan (X,Seq,Temps)", "Cscan (X,Seq,Time)");
        // The _W_FU and _W_FV suffixes are carried over unchanged. A lookup never strips a suffix,
        // so each suffixed label needs its own entry next to the plain one.
        dictionary.put("Cscan (X,Seq,Temps)_W_FU", "Cscan (X,Seq,Time)_W_FU");
        dictionary.put("Cscan (X,Seq,Temps)_W_FV", "Cscan (X,Seq,Time)_W_FV");
        dictionary.put("Cscan (X,Seq,Distance)", "Cscan (X,Seq,Depth)");
        dictionary.put("Cscan (Y,Seq,Temps)", "Cscan (Y,Seq,Time)");
        dictionary.put("Cscan (Y,Seq,Distance)", "Cscan (Y,Seq,Depth)");
        dictionary.put("Cscan (X,Tir,Amplitude)", "Cscan (X,Shot,Amplitude)");
        dictionary.put("Cscan (X,Tir,Amplitude)_W_FU", "Cscan (X,Shot,Amplitude)_W_FU");
        dictionary.put("Cscan (X,Tir,Amplitude)_W_FV", "Cscan (X,Shot,Amplitude)_W_FV");
        dictionary.put("Cscan (X,Tir,Temps)", "Cscan (X,Shot,Time)");
        dictionary.put("Cscan (X,Tir,Temps)_W_FU", "Cscan (X,Shot,Time)_W_FU");
        dictionary.put("Cscan (X,Tir,Temps)_W_FV", "Cscan (X,Shot,Time)_W_FV");
        dictionary.put("Cscan (X,Tir,Distance)", "Cscan (X,Shot,Depth)");
        dictionary.put("Cscan (Y,Tir,Amplitude)", "Cscan (Y,Shot,Amplitude)");
        dictionary.put("Cscan (Y,Tir,Temps)", "Cscan (Y,Shot,Time)");
        dictionary.put("Cscan (Y,Tir,Distance)", "Cscan (Y,Shot,Depth)");
        // The "Scrolling" variants are separate keys for the same reason. Adding a new view type
        // usually means adding its plain, Scrolling and suffixed forms together.
        dictionary.put("Cscan (X,Seq,Temps) Scrolling", "Cscan (X,Seq,Time) Scrolling");
        dictionary.put("Cscan (X,Seq,Temps) Scrolling_W_FU", "Cscan (X,Seq,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Seq,Temps) Scrolling_W_FV", "Cscan (X,Seq,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Seq,Distance) Scrolling", "Cscan (X,Seq,Depth) Scrolling");
        dictionary.put("Cscan (Y,Seq,Temps) Scrolling", "Cscan (Y,Seq,Time) Scrolling");
        dictionary.put("Cscan (Y,Seq,Distance) Scrolling", "Cscan (Y,Seq,Depth) Scrolling");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling", "Cscan (X,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling_W_FU", "Cscan (X,Shot,Amplitude) Scrolling_W_FU");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling_W_FV", "Cscan (X,Shot,Amplitude) Scrolling_W_FV");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling", "Cscan (X,Shot,Time) Scrolling");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling_W_FU", "Cscan (X,Shot,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling_W_FV", "Cscan (X,Shot,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Tir,Distance) Scrolling", "Cscan (X,Shot,Depth) Scrolling");
        dictionary.put("Cscan (Y,Tir,Amplitude) Scrolling", "Cscan (Y,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (Y,Tir,Temps) Scrolling", "Cscan (Y,Shot,Time) Scrolling");
        dictionary.put("Cscan (Y,Tir,Distance) Scrolling", "Cscan (Y,Shot,Depth) Scrolling");
        // Adjective order differs between French and English, as in "Bscan mécanique" to
        // "Mechanical Bscan". Keep the English value in the form the rest of the program expects,
        // not a literal word swap.
        dictionary.put("Bscan mécanique", "Mechanical Bscan");
        dictionary.put("Bscan mécanique Scrolling", "Mechanical Bscan Scrolling");
        dictionary.put("Bscan (Tirs)", "Bscan (Shots)");
        dictionary.put("Bscan (Tirs)_W_FU", "Bscan (Shots)_W_FU");
        dictionary.put("Bscan (Tirs)_W_FV", "Bscan (Shots)_W_FV");
        dictionary.put("Bscan (Séquences)", "Bscan (Sequences)");
        dictionary.put("Bscan (Séquences)_W_FU", "Bscan (Sequences)_W_FU");
        dictionary.put("Bscan (Séquences)_W_FV", "Bscan (Sequences)_W_FV");
        dictionary.put("Bscan (Voies)", "Bscan (Channels)");
        dictionary.put("Bscan (Voies)_W_FU", "Bscan (Channels)_W_FU");
        dictionary.put("Bscan (Voies)_W_FV", "Bscan (Channels)_W_FV");
        dictionary.put("Bscan Corrigé (Tirs)", "Bscan Corrected (Shots)");
        dictionary.put("Bscan Corrigé (Séquences)", "Bscan Corrected (Sequences)");
        dictionary.put("Bscan Corrigé Rafale Complète (Tirs)", "Bscan Corrected Full Salvo (Shots)");
        dictionary.put("Bscan Corrigé Rafale Complète (Séquences)", "Bscan Corrected Full Salvo (Sequences)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète (Tirs)", "Bscan Corrected Full Multi Salvo (Shots)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète (Séquences)", "Bscan Corrected Full Multi Salvo (Sequences)");
        dictionary.put("Bscan Corrigé Rafale Complète Cumulé (Tirs)", "Bscan Corrected Full Salvo Combined (Shots)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète Cumulé (Tirs)", "Bscan Corrected Full Multi Salvo Combined (Shots)");
        dictionary.put("Bscan Corrigé Rafale Complète Cumulé (Séquences)", "Bscan Corrected Full Salvo Combined (Sequences)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète Cumulé (Séquences)", "Bscan Corrected Full Multi Salvo Combined (Sequences)");
        dictionary.put("Bscan Corrigé Integral (Tirs)", "Bscan Corrected Integral (Shots)");
        dictionary.put("Bscan Corrigé Cumulé Integral (Tirs)", "Bscan Corrected Combined Integral (Shots)");
        dictionary.put("Bscan Corrigé Integral (Séquences)", "Bscan Corrected Integral (Sequences)");
        dictionary.put("Bscan Corrigé Cumulé Integral (Séquences)", "Bscan Corrected Combined Integral (Sequences)");
        dictionary.put("Bscan Corrigé 3D (Tirs)", "Bscan Corrected 3D (Shots)");
        dictionary.put("Bscan Corrigé 3D (Séquences)", "Bscan Corrected 3D (Sequences)");
        // The "pics" and "ascan sommes" families map to "from peaks" and "from sums". The English
        // value drops the word Ascan, so values are not derived mechanically from keys.
        dictionary.put("Cscan Séquences corrigé à partir des pics (Amplitude)", "Cscan Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Temps)", "Cscan Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Amplitude)", "Cscan Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Temps)", "Cscan Shots corrected from peaks (Time)");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Amplitude) Scrolling", "Cscan Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Temps) Scrolling", "Cscan Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Amplitude) Scrolling", "Cscan Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Temps) Scrolling", "Cscan Shots corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Séquences corrigé à partir des ascan sommes (Amplitude)", "Cscan Sequences corrected from sums (Amplitude)");
        dictionary.put("Cscan Séquences corrigé à partir des ascan sommes (Temps)", "Cscan Sequences corrected from sums (Time)");
        dictionary.put("Cscan Tirs corrigé à partir des ascan sommes (Amplitude)", "Cscan Shots corrected from sums (Amplitude)");
        dictionary.put("Cscan Tirs corrigé à partir des ascan sommes (Temps)", "Cscan Shots corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Amplitude)", "Cscan Full Salvo Sequences Corrected from sums (Amplitude)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Temps)", "Cscan Full Salvo Sequences Corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Amplitude)", "Cscan Full Salvo Shots Corrected from sums (Amplitude)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Temps)", "Cscan Full Salvo Shots Corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude)", "Cscan Full Salvo Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Temps)", "Cscan Full Salvo Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude)", "Cscan Full Salvo Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Temps)", "Cscan Full Salvo Shots corrected from peaks (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Temps) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Temps) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Time) Scrolling");
        // The French key is mixed case but the value is all caps, so the English name of this view
        // is "LISSAJOU" whatever the input case was.
        dictionary.put("Lissajou", "LISSAJOU");
        //German
        dictionary.put("Kombinierter Ascan", "Combinated Ascan");
        // German keys map to the same English values as the French ones. The map is many-to-one,
        // so an English value cannot be turned back into a single source label by inverting this
        // table.
        dictionary.put("Cscan (X,Y,Zeit)", "Cscan (X,Y,Time)");
        dictionary.put("Cscan (X,Y,Tiefe)", "Cscan (X,Y,Depth)");
        dictionary.put("Cscan verknüpfen (X,Y,Amplitude)", "Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan verknüpfen (X,Y,Tiefe)", "Cscan concatenated (X,Y,Depth)");
        // These German keys already start with the English words "Multi Salvoes". Only
        // "verknüpfen" and "Tiefe" differ from the English value.
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Amplitude)", "Multi Salvoes Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Tiefe)", "Multi Salvoes Cscan concatenated (X,Y,Depth)");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Tiefe) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling");
        dictionary.put("Cscan (X,Seq,Zeit)", "Cscan (X,Seq,Time)");
        dictionary.put("Cscan (X,Seq,Zeit)_W_FU", "Cscan (X,Seq,Time)_W_FU");
        dictionary.put("Cscan (X,Seq,Zeit)_W_FV", "Cscan (X,Seq,Time)_W_FV");
        dictionary.put("Cscan (X,Seq,Tiefe)", "Cscan (X,Seq,Depth)");
        dictionary.put("Cscan (Y,Seq,Zeit)", "Cscan (Y,Seq,Time)");
        dictionary.put("Cscan (Y,Seq,Tiefe)", "Cscan (Y,Seq,Depth)");
        // "Schuss" in the axis tuple corresponds to the French "Tir" and becomes "Shot". Both keys
        // yield identical values, which lets callers compare translated names across languages.
        dictionary.put("Cscan (X,Schuss,Amplitude)", "Cscan (X,Shot,Amplitude)");
        dictionary.put("Cscan (X,Schuss,Amplitude)_W_FU", "Cscan (X,Shot,Amplitude)_W_FU");
        dictionary.put("Cscan (X,Schuss,Amplitude)_W_FV", "Cscan (X,Shot,Amplitude)_W_FV");
        dictionary.put("Cscan (X,Schuss,Zeit)", "Cscan (X,Shot,Time)");
        dictionary.put("Cscan (X,Schuss,Zeit)_W_FU", "Cscan (X,Shot,Time)_W_FU");
        dictionary.put("Cscan (X,Schuss,Zeit)_W_FV", "Cscan (X,Shot,Time)_W_FV");
        dictionary.put("Cscan (X,Schuss,Tiefe)", "Cscan (X,Shot,Depth)");
        dictionary.put("Cscan (Y,Schuss,Amplitude)", "Cscan (Y,Shot,Amplitude)");
        dictionary.put("Cscan (Y,Schuss,Zeit)", "Cscan (Y,Shot,Time)");
        dictionary.put("Cscan (Y,Schuss,Tiefe)", "Cscan (Y,Shot,Depth)");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling", "Cscan (X,Seq,Time) Scrolling");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling_W_FU", "Cscan (X,Seq,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling_W_FV", "Cscan (X,Seq,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Seq,Tiefe) Scrolling", "Cscan (X,Seq,Depth) Scrolling");
        dictionary.put("Cscan (Y,Seq,Zeit) Scrolling", "Cscan (Y,Seq,Time) Scrolling");
        dictionary.put("Cscan (Y,Seq,Tiefe) Scrolling", "Cscan (Y,Seq,Depth) Scrolling");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling", "Cscan (X,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling_W_FU", "Cscan (X,Shot,Amplitude) Scrolling_W_FU");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling_W_FV", "Cscan (X,Shot,Amplitude) Scrolling_W_FV");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling", "Cscan (X,Shot,Time) Scrolling");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling_W_FU", "Cscan (X,Shot,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling_W_FV", "Cscan (X,Shot,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Schuss,Tiefe) Scrolling", "Cscan (X,Shot,Depth) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Amplitude) Scrolling", "Cscan (Y,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Zeit) Scrolling", "Cscan (Y,Shot,Time) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Tiefe) Scrolling", "Cscan (Y,Shot,Depth) Scrolling");
        dictionary.put("Mechanisch Bscan", "Mechanical Bscan");
        dictionary.put("Mechanisch Bscan Scrolling", "Mechanical Bscan Scrolling");
        dictionary.put("Bscan (Schüsse)", "Bscan (Shots)");
        dictionary.put("Bscan (Schüsse)_W_FU", "Bscan (Shots)_W_FU");
        dictionary.put("Bscan (Schüsse)_W_FV", "Bscan (Shots)_W_FV");
        dictionary.put("Bscan (Sequenzen)", "Bscan (Sequences)");
        dictionary.put("Bscan (Sequenzen)_W_FU", "Bscan (Sequences)_W_FU");
        dictionary.put("Bscan (Sequenzen)_W_FV", "Bscan (Sequences)_W_FV");
        dictionary.put("Bscan (Kanäle)", "Bscan (Channels)");
        dictionary.put("Bscan (Kanäle)_W_FU", "Bscan (Channels)_W_FU");
        dictionary.put("Bscan (Kanäle)_W_FV", "Bscan (Channels)_W_FV");
        dictionary.put("Bscan Korrigierte (Schüsse)", "Bscan Corrected (Shots)");
        dictionary.put("Bscan Korrigierte (Sequenzen)", "Bscan Corrected (Sequences)");
        // "volle Salvo" is the German key text for "Full Salvo". The word order in the key must
        // match the displayed German label exactly for the lookup to hit.
        dictionary.put("Bscan Korrigierte volle Salvo (Schüsse)", "Bscan Corrected Full Salvo (Shots)");
        dictionary.put("Bscan Korrigierte volle Salvo (Sequenzen)", "Bscan Corrected Full Salvo (Sequences)");
        dictionary.put("Bscan Korrigierte volle Salvo kombinierte (Schüsse)", "Bscan Corrected Full Salvo Combined (Shots)");
        dictionary.put("Bscan Korrigierte volle Salvo kombinierte (Sequenzen)", "Bscan Corrected Full Salvo Combined (Sequences)");
        dictionary.put("Bscan Korrigierte 3D (Schüsse)", "Bscan Corrected 3D (Shots)");
        dictionary.put("Bscan Korrigierte 3D (Sequenzen)", "Bscan Corrected 3D (Sequences)");
        // Case matters in lookups. "spitzen" here and "Spitzen" in the Schüsse entries are matched
        // as written, so a label must use the same capitalization as its key.
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Amplitude)", "Cscan Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Zeit)", "Cscan Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Amplitude)", "Cscan Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Zeit)", "Cscan Shots corrected from peaks (Time)");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Amplitude) Scrolling", "Cscan Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Zeit) Scrolling", "Cscan Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Amplitude) Scrolling", "Cscan Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Zeit) Scrolling", "Cscan Shots corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Sequenzen korrigiert durch Summen (Amplitude)", "Cscan Sequences corrected from sums (Amplitude)");
        dictionary.put("Cscan Sequenzen korrigiert von Summen (Zeit)", "Cscan Sequences corrected from sums (Time)");
        dictionary.put("Cscan Schüsse korrigiert von Summen (Amplitude)", "Cscan Shots corrected from sums (Amplitude)");
        dictionary.put("Cscan Schüsse korrigiert von Summen (Zeit)", "Cscan Shots corrected from sums (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Summen (Amplitude)", "Cscan Full Salvo Sequences Corrected from sums (Amplitude)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Summen (Zeit)", "Cscan Full Salvo Sequences Corrected from sums (Time)");
        // The key text, including its internal spacing, must be identical to the label it is
        // looked up with. Any change in whitespace makes the lookup miss and return null from
        // HashMap.get.
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von  Summen (Amplitude)", "Cscan Full Salvo Shots Corrected from sums (Amplitude)");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Summen (Zeit)", "Cscan Full Salvo Shots Corrected from sums (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude)", "Cscan Full Salvo Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit)", "Cscan Full Salvo Sequences corrected from peaks (Time)");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude)", "Cscan Full Salvo Shots corrected from peaks (Amplitude)");
        // This key spells the verb differently from the neighbouring entries. It only matches a
        // label spelled the same way, so edit the key and the label source together.
        dictionary.put("Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit)", "Cscan Full Salvo Shots corrected from peaks (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Time) Scrolling");
        // This entry maps the English name to itself, so a label that is already "LISSAJOU" still
        // gets a hit rather than null. Because HashMap.put replaces existing keys, a later
        // duplicate key anywhere above would silently override an earlier value.
        dictionary.put("LISSAJOU", "LISSAJOU");
        return dictionary;
    }

}
