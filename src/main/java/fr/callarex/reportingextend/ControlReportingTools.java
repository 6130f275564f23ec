package fr.callarex.reportingextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.java.io.MFile;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.sourcemanagerextend.ModelViewTools;

import java.util.ArrayList;

/**
 * Classe contenant les classes outils
 */
public class ControlReportingTools {
	
	/**
	 * Classe des vues virtuels
	 */
	public static class ToolsView {
		private String pathTmp;
		
		public static final String NAME_VIEWER = "reportView";
		
		/**
		 * Synchronized so the temporary directory is resolved and created once. Returns an empty
		 * string when the normalized path is null.
		 */
		public synchronized String getPathReportingTmp() {
			if (pathTmp==null) {
				pathTmp = MFile.pathNormalized(ApplicationServeur.getApplication().getTmpDir()+"/ReportingTmp");
				if (pathTmp==null) return "";
				new MFile(pathTmp).mkdirs();
			}
			if (pathTmp==null) return "";
			return pathTmp;
		}
	}
	
	/**
	 * Classe de mediation pour la recherche d'une vue par le nom de la capture
	 *
	 */
	public static class ReplicatorView implements ModelViewTools.ReferencePanelToModel.ISelectorExtend {

		private String[] names;
		
		/**
		 * Constructeur de la classe
		 */
		public ReplicatorView() {
		}

		/**
		 * Stocke de la valeur
		 * @param ref Reference
		 * @param indexStore Index
		 * @param index index
		 */
		public void storeValue(ModelViewTools.ReferencePanelToModel ref, int indexStore, int index) {
			// A slot whose model is null stays null in names.
			if (ref.getModels()[index]!=null)
				names[indexStore] = ref.getModels()[index].getTableModelSource().getName();
		}

		/**
		 * Creation du tableau de resultat
		 * @param ref Reference
		 * @param countResult nombre de resultat
		 */
		public void makeArray(ModelViewTools.ReferencePanelToModel ref, int countResult) {
			// Must be called before storeValue. indexStore must then be below countResult.
			names = new String[countResult];
		}

		/**
		 * 
		 * @param ref Reference
		 * @param index index
		 * @return est ce que le vueur est selectionne
		 */
		public boolean isSelected(ModelViewTools.ReferencePanelToModel ref, int index) {
			// A view counts as selected only when its model exists and it has a selector
			// interactor.
			if (ref.getModels()[index]!=null && ref.getViews()[index].getViewsSelectorInteractor()!=null)
				return ref.getViews()[index].getViewsSelectorInteractor().isViewerSelected();
			else return false;
		}

		public String [] getNames() {
			return names;
		}

		/**
		 * 
		 * @param obj Objet
		 * @return est ce qu'il est egal a un objet
		 */
		public boolean equals(ReplicatorView obj) {
			// This overloads equals rather than overriding Object.equals. It compares the non-null
			// names ignoring order. Any exception, such as a null argument or names not yet built,
			// yields false.
			boolean equals;
			try {
				String[] n = obj.getNames();
				if (names.length!=n.length) return false;
				for (int i=0;i<n.length ;++i ) {
					String name = n[i];
					if (name!=null) {
						boolean exist = false;
						for (int j=0;j<n.length ;++j ) {
							if (names[j]!=null) {
								if (name.equals(names[j]))
									exist = true;
							}
						}
						if (!exist) return false;
					}
				}
				equals=true;
			} catch (Exception e) {
				equals=false;
			}
			return equals;	
		}
		
	}
	
	/**
	 * Classe de popup des actions pour le document pdf
	 *
	 */
	public static class DPopupMenuForPaneExtend extends ResultatAcquisitionEditor.DPopupMenuForPane {

		private final int mask = 57;

		protected void initActions() {
			super.initActions();
			// A null action list is left as it is.
			if (optionActionList==null) return;
			ArrayList<Object> list = new ArrayList<Object>();
			// garde uniquement les actions dont le bit est positionne dans le masque
			for (int i=0;i<optionActionList.size() ; i++) {
				// Keeps action i when bit i of mask is set. For example, 57 = 0b111001 keeps
				// indexes 0, 3, 4 and 5.
				int val = mask & 1<<i;
				val = val >> i;
				if (val==1) {
					list.add(optionActionList.get(i));
				}
			}
			optionActionList = list;
		}


	}
}
