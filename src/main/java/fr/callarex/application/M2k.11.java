package fr.callarex.application;
import fr.ralbetor.application.main.LangSupport;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import java.util.HashMap;

/**
 * M2k combines the arrow-menu application base with the FactoryCheckable, LangSupport and
 * IApplicationCloseable contracts. The only code in this file is the English-to-French label table
 * below.
 */
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable
{
    /**
     * Builds a fresh map from English display labels to French labels on every call, so callers
     * never share or mutate a common instance. Lookups are exact and case-sensitive: a label that
     * differs by one space, accent or letter case finds no entry and get returns null. Callers
     * must therefore keep the English text, including spacing inside the parentheses,
     * byte-for-byte identical to these keys.
     */
    private HashMap<String, String> createDictionaryToFR() {
        HashMap<String, String> atlasDictionary = new HashMap<>();
        // Each key appears once; a repeated put with the same key would silently replace the
        // earlier French text, since HashMap keeps only the last value.
        atlasDictionary.put("Combinated Ascan", "Ascan cumulé");
        // The axis words are translated consistently: Time becomes Temps and Depth becomes
        // Distance, while X, Y, Seq and Amplitude are kept as they are. New entries should follow
        // the same mapping so labels stay uniform across views.
        atlasDictionary.put("Cscan (X,Y,Time)", "Cscan (X,Y,Temps)");
        atlasDictionary.put("Cscan (X,Y,Depth)", "Cscan (X,Y,Distance)");
        atlasDictionary.put("Cscan concatenated (X,Y,Amplitude)", "Cscan concaténé (X,Y,Amplitude)");
        atlasDictionary.put("Cscan concatenated (X,Y,Depth)", "Cscan concaténé (X,Y,Distance)");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude)", "Cscan Multi Rafales concaténé (X,Y,Amplitude)");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth)", "Cscan Multi Rafales concaténé (X,Y,Distance)");
        // "Scrolling" is left in English in the French value, so a scrolling variant differs from
        // its base label only by that suffix in both languages.
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling", "Cscan Multi Rafales concaténé (X,Y,Amplitude) Scrolling");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling", "Cscan Multi Rafales concaténé (X,Y,Distance) Scrolling");
        atlasDictionary.put("Cscan (X,Seq,Time)", "Cscan (X,Seq,Temps)");
        // The _W_FU and _W_FV suffixes are carried over unchanged, so each suffixed variant needs
        // its own entry. The base entry alone does not cover "Cscan (X,Seq,Time)_W_FU".
        atlasDictionary.put("Cscan (X,Seq,Time)_W_FU", "Cscan (X,Seq,Temps)_W_FU");
        atlasDictionary.put("Cscan (X,Seq,Time)_W_FV", "Cscan (X,Seq,Temps)_W_FV");
        atlasDictionary.put("Cscan (X,Seq,Depth)", "Cscan (X,Seq,Distance)");
        atlasDictionary.put("Cscan (Y,Seq,Time)", "Cscan (Y,Seq,Temps)");
        atlasDictionary.put("Cscan (Y,Seq,Depth)", "Cscan (Y,Seq,Distance)");
        // Shot maps to Tir in the singular axis form, while the plural Shots maps to Tirs further
        // down.
        atlasDictionary.put("Cscan (X,Shot,Amplitude)", "Cscan (X,Tir,Amplitude)");
        atlasDictionary.put("Cscan (X,Shot,Amplitude)_W_FU", "Cscan (X,Tir,Amplitude)_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Amplitude)_W_FV", "Cscan (X,Tir,Amplitude)_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Time)", "Cscan (X,Tir,Temps)");
        atlasDictionary.put("Cscan (X,Shot,Time)_W_FU", "Cscan (X,Tir,Temps)_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Time)_W_FV", "Cscan (X,Tir,Temps)_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Depth)", "Cscan (X,Tir,Distance)");
        atlasDictionary.put("Cscan (Y,Shot,Amplitude)", "Cscan (Y,Tir,Amplitude)");
        atlasDictionary.put("Cscan (Y,Shot,Time)", "Cscan (Y,Tir,Temps)");
        atlasDictionary.put("Cscan (Y,Shot,Depth)", "Cscan (Y,Tir,Distance)");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling", "Cscan (X,Seq,Temps) Scrolling");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling_W_FU", "Cscan (X,Seq,Temps) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling_W_FV", "Cscan (X,Seq,Temps) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Seq,Depth) Scrolling", "Cscan (X,Seq,Distance) Scrolling");
        atlasDictionary.put("Cscan (Y,Seq,Time) Scrolling", "Cscan (Y,Seq,Temps) Scrolling");
        atlasDictionary.put("Cscan (Y,Seq,Depth) Scrolling", "Cscan (Y,Seq,Distance) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling", "Cscan (X,Tir,Amplitude) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FU", "Cscan (X,Tir,Amplitude) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FV", "Cscan (X,Tir,Amplitude) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling", "Cscan (X,Tir,Temps) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling_W_FU", "Cscan (X,Tir,Temps) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling_W_FV", "Cscan (X,Tir,Temps) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Depth) Scrolling", "Cscan (X,Tir,Distance) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Amplitude) Scrolling", "Cscan (Y,Tir,Amplitude) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Time) Scrolling", "Cscan (Y,Tir,Temps) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Depth) Scrolling", "Cscan (Y,Tir,Distance) Scrolling");
        // Bscan entries keep the word order of the English label except where French grammar moves
        // the adjective. For example, "Mechanical Bscan" becomes "Bscan mécanique".
        atlasDictionary.put("Mechanical Bscan", "Bscan mécanique");
        atlasDictionary.put("Mechanical Bscan Scrolling", "Bscan mécanique Scrolling");
        atlasDictionary.put("Bscan (Shots)", "Bscan (Tirs)");
        atlasDictionary.put("Bscan (Shots)_W_FU", "Bscan (Tirs)_W_FU");
        atlasDictionary.put("Bscan (Shots)_W_FV", "Bscan (Tirs)_W_FV");
        atlasDictionary.put("Bscan (Sequences)", "Bscan (Séquences)");
        atlasDictionary.put("Bscan (Sequences)_W_FU", "Bscan (Séquences)_W_FU");
        atlasDictionary.put("Bscan (Sequences)_W_FV", "Bscan (Séquences)_W_FV");
        // Channels is rendered as Voies, which is the only place in the table where that word
        // appears.
        atlasDictionary.put("Bscan (Channels)", "Bscan (Voies)");
        atlasDictionary.put("Bscan (Channels)_W_FU", "Bscan (Voies)_W_FU");
        atlasDictionary.put("Bscan (Channels)_W_FV", "Bscan (Voies)_W_FV");
        atlasDictionary.put("Bscan Corrected (Shots)", "Bscan Corrigé (Tirs)");
        atlasDictionary.put("Bscan Corrected (Sequences)", "Bscan Corrigé (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Salvo (Shots)", "Bscan Corrigé Rafale Complète (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Salvo (Sequences)", "Bscan Corrigé Rafale Complète (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo (Shots)", "Bscan Corrigé Multi Rafale Complète (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo (Sequences)", "Bscan Corrigé Multi Rafale Complète (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Salvo Combined (Shots)", "Bscan Corrigé Rafale Complète Cumulé (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo Combined (Shots)", "Bscan Corrigé Multi Rafale Complète Cumulé (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Salvo Combined (Sequences)", "Bscan Corrigé Rafale Complète Cumulé (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo Combined (Sequences)", "Bscan Corrigé Multi Rafale Complète Cumulé (Séquences)");
        // "Integral" keeps its English spelling without an accent in the French values, and an
        // exact lookup depends on that spelling matching here.
        atlasDictionary.put("Bscan Corrected Integral (Shots)", "Bscan Corrigé Integral (Tirs)");
        atlasDictionary.put("Bscan Corrected Combined Integral (Shots)", "Bscan Corrigé Cumulé Integral (Tirs)");
        atlasDictionary.put("Bscan Corrected Integral (Sequences)", "Bscan Corrigé Integral (Séquences)");
        atlasDictionary.put("Bscan Corrected Combined Integral (Sequences)", "Bscan Corrigé Cumulé Integral (Séquences)");
        atlasDictionary.put("Bscan Corrected 3D (Shots)", "Bscan Corrigé 3D (Tirs)");
        atlasDictionary.put("Bscan Corrected 3D (Sequences)", "Bscan Corrigé 3D (Séquences)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Amplitude)", "Cscan Séquences corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Time)", "Cscan Séquences corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Shots corrected from peaks (Amplitude)", "Cscan Tirs corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Shots corrected from peaks (Time)", "Cscan Tirs corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Séquences corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Time) Scrolling", "Cscan Séquences corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("Cscan Shots corrected from peaks (Amplitude) Scrolling", "Cscan Tirs corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Shots corrected from peaks (Time) Scrolling", "Cscan Tirs corrigé à partir des pics (Temps) Scrolling");
        // "from sums" is expanded in French to "à partir des ascan sommes", so the French labels
        // in this group are longer than the English ones. Any UI that sizes itself on the English
        // text needs to allow for that.
        atlasDictionary.put("Cscan Sequences corrected from sums (Amplitude)", "Cscan Séquences corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Sequences corrected from sums (Time)", "Cscan Séquences corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Shots corrected from sums (Amplitude)", "Cscan Tirs corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Shots corrected from sums (Time)", "Cscan Tirs corrigé à partir des ascan sommes (Temps)");
        // In this group and the one before it, the keys use a capital "Corrected". The peak-based
        // keys at lines 97 to 104 use a lowercase "corrected". Because lookup is case-sensitive,
        // the two spellings are distinct keys and must be matched exactly.
        atlasDictionary.put("Cscan Full Salvo Sequences Corrected from sums (Amplitude)", "Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Sequences Corrected from sums (Time)", "Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Full Salvo Shots Corrected from sums (Amplitude)", "Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Shots Corrected from sums (Time)", "Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude)", "Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time)", "Cscan Rafale Complète Séquences corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude)", "Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Time)", "Cscan Rafale Complète Tirs corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling", "Cscan Rafale Complète Séquences corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling", "Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Time) Scrolling", "Cscan Rafale Complète Tirs corrigé à partir des pics (Temps) Scrolling");
        // This is the one all-uppercase key. Only the uppercase label "LISSAJOU" is translated, to
        // the capitalised "Lissajou".
        atlasDictionary.put("LISSAJOU", "Lissajou");
        // The caller receives a newly built map on each call. Rebuilding costs about a hundred
        // puts, so callers doing repeated lookups should keep the result rather than call this
        // again.
        return atlasDictionary;
    }
}
