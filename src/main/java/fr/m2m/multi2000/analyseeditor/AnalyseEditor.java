/*
 * Wraps one AnalyseEditorViewer in a panel and re-exports four of its buttons, reached through the
 * viewer's result and option panels: histogram, resize, add measure and remove measure. Callers
 * can then attach listeners without knowing the viewer's layout.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.java.util.DresourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AnalyseEditor extends JPanel{
	
	/**
	 * The viewer must be non-null, since it is added at once and every button getter dereferences
	 * it.
	 */
	public AnalyseEditor(final AnalyseEditorViewer viewer){
		this.viewer = viewer;
		this.initThis();
	}
	
	private void initThis(){
		add(this.viewer);
	}
	
	public String getTitle(){
		return new String(res.getString("m2m_analyse"));
	}
	
	public JButton getButtonHistogramme(){
		return this.viewer.getPanelResultat().getButtonHistogramme();
	}
	
	public JButton getButtonResize(){
		return this.viewer.getPanelOptions().getButtonResize();
	}
	
	public JButton getButtonAddMeasure(){
		return this.viewer.getPanelOptions().getButtonAddMeasure();
	}

	public JButton getButtonRemoveMeasure(){
		return this.viewer.getPanelOptions().getButtonRemoveMeasure();
	}
	
	public static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditor.class);

	private static final long serialVersionUID = 1L;
	private AnalyseEditorViewer viewer = null;
}
