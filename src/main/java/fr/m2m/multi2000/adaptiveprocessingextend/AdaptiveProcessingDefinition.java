/*
 * Shared constants and enums for adaptive processing: gate bounds, processing types, gate kinds,
 * actions and SAUL presets, plus a plain field holder for a processing's data. Display labels come
 * from the class resource bundle, so toString of most enums is localized while name() stays stable
 * for storage and lookups.
 */
package fr.m2m.multi2000.adaptiveprocessingextend;

import fr.ralbetor.java.util.DresourceBundle;

/**
 * Definition des donnees de l'editeur, des processings et des actions possibles.
 */
public class AdaptiveProcessingDefinition {

	/** resource */
	public final static DresourceBundle res = DresourceBundle.getBundle(AdaptiveProcessingDefinition.class);

	public final static double GATE_WIDTH_MIN = 0.2;
	public final static double GATE_WIDTH_MAX = 40.64;

	public final static double GATE_START_MIN = 0.0;

	public final static double GATE_HEIGHT_MIN = -100.0;
	public final static double GATE_HEIGHT_MAX =  100.0;

	/**
	 * Gestion des types des processings possibles dans l'editeur
	 */
	public enum TypeAdaptiveProcessing {
		/**
		 * The localized label is also used as the editor's name and matched in
		 * AdaptiveProcessingEditor, so the same bundle key backs both.
		 */
		SAUL { @Override public String toString() { return res.getString("saul"); } } ;
	}
	
	/**
	 * Gestion des types de gates possibles dans le processing
	 */
	public enum TypeGateProcessing {
		GATE_ADAPTIVE_PROCESSING(0),
		GATE_REFERENCE_SAUL(1);
		/**
		 * Explicit position independent of ordinal(), here 0 and 1.
		 */
		public final int index;
		private TypeGateProcessing(int position) {
			index = position;
		}
	}

	/**
	 * Gestion des types d 'actions possiles pour un processing
	 */
	public enum ActionProcessing {
		PROCESSING_ON,
		PROCESSING_OFF;

		@Override
		public String toString() {
			switch (this) {
				// The default branch falls back to name() for any constant without a bundle key.
				case PROCESSING_ON:  return res.getString("processing_on");
				case PROCESSING_OFF: return res.getString("processing_off");
				default:             return super.toString();
			}
		}
	}
	
	/**
	 * Gestion des types d 'actions possiles pour un algo SAUL
	 */
	public enum ActionSAUL {
		PROCESSING_MANUEL(false),
		/**
		 * getState is true only for PROCESSING_AUTO.
		 */
		PROCESSING_AUTO(true);
		private final boolean state;
		private ActionSAUL(boolean state) { this.state = state; }
		public boolean getState() {
			return state;
		}

		@Override
		public String toString() {
			switch (this) {
				case PROCESSING_MANUEL: return res.getString("processing_manuel");
				case PROCESSING_AUTO:   return res.getString("processing_auto");
				default:                return super.toString();
			}
		}
	}
	
	/**
	 * Gestion des types de preset possibles pour un algo SAUL
	 */
	public enum SAULPreset {

		/**
		 * Labels are read from the bundle once, when the enum class initializes, so a later locale
		 * change does not alter them.
		 */
		BASIC(res.getString("preset_basic")),
		ADVANCED(res.getString("preset_advanced")),
		MANUAL(res.getString("preset_manual")),
		AERO(res.getString("preset_aero")),
		USER1(res.getString("preset_user1")),
		USER2(res.getString("preset_user2")),
		USER3(res.getString("preset_user3"));

		private final String txt;
		private final boolean modeAuto;

		SAULPreset(String text) {
			txt = text;
			// Every preset, the USER ones included, reports modeAuto true.
			modeAuto = true;
		}

		public boolean getModeAuto() {
			return modeAuto;
		}

		@Override public String toString() {
			return txt;
		}
		
		/**
		 * Maps a constant name to its label, e.g. "AERO" to the preset_aero text; unknown names
		 * give an empty string, and a null argument throws NullPointerException from compareTo.
		 */
		public static String getText(String s){    
	        for(SAULPreset p: SAULPreset.values()) 
	        	if(s.compareTo(p.name()) == 0)
	        		return p.toString();
	        return "";
	    }
		
		/**
		 * Reverse of getText, from label to name; if two keys share the same text, the first
		 * constant in declaration order wins.
		 */
		public static String getEnum(String s){    
			for(SAULPreset p: SAULPreset.values()) 
				if(s.compareTo(p.toString()) == 0)
					return p.name();
	        return "";
	    }
	}
	
	/**
	 * Gestion des types de preset possibles pour un algo SAUL MxPP
	 */
	public enum SAULPresetMxPP {

		/**
		 * Same lookups as SAULPreset over three of its labels, using the same bundle keys.
		 */
		ADVANCED(res.getString("preset_advanced")),
		MANUAL(res.getString("preset_manual")),
		AERO(res.getString("preset_aero"));

		private final String txt;
		private final boolean modeAuto;

		SAULPresetMxPP(String text) {
			txt = text;
			modeAuto = true;
		}

		public boolean getModeAuto() {
			return modeAuto;
		}

		@Override public String toString() {
			return txt;
		}
		
		public static String getText(String s){    
	        for(SAULPresetMxPP p: SAULPresetMxPP.values()) 
	        	if(s.compareTo(p.name()) == 0)
	        		return p.toString();
	        return "";
	    }
		
		public static String getEnum(String s){    
			for(SAULPresetMxPP p: SAULPresetMxPP.values()) 
				if(s.compareTo(p.toString()) == 0)
					return p.name();
	        return "";
	    }
	}

	/**
	 * Definition des donnees d'un processing
	 */
	public static class DatasProcessing {
		/**
		 * Public mutable fields with no checks; ranges such as the GATE_ constants are not
		 * enforced here.
		 */
		public int              [ ] shotAbs;
		public float    gateStart,             gateWidth,                          gateEnd,         gateHeight;
		public int      gateMode,              gateReferenceSeuil;
		public float    gateReferenceWidth;
		public int      processingIteration;
		public boolean  processingFast,               processingModeAuto,            processingAutoPositioning,            processingModeAbsolu;
		public boolean  processingResetLaws,          processingChannelExclusion,    processingSaveDelays,                 processingSaveTof,            processingSaveGateSaul;
		public int      processingResetValues,        countChannels;
	}
}
