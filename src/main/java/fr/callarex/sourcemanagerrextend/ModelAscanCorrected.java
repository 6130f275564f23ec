/*
 * A-scan model that asks its peer to update corrected distances when it is created. It rebuilds
 * its x axis whenever a shot, sequence, skew, bigle or wave type property changes.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

/**ModelAscan knowing distances.
 */
public class ModelAscanCorrected extends ModelAscan  {
	
	private final boolean rebondMem = false;
	
	public ModelAscanCorrected(ReglagesUs r, ModelSourceREx source,
			String dimId[], double[] tabNewX, short[] tabNewY, IntervalND bounds) {
		super(r, source, dimId, tabNewX, tabNewY, bounds);

		setReglagesUs(r, source);

		init(source);
	}

	/**
	 * Does nothing without settings; otherwise the peer's distances are recomputed once, at
	 * construction.
	 */
	private void init(ModelSourceREx source) {
		if (reg == null) return ;
		source.getPeerUS().updateCorrectedDistances();
	}

	public void dataChanged(FifoOutDesc outDesc) {
		super.dataChanged(outDesc);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		String evtName = evt.getPropertyName();
		// Apart from the base behaviour, only these property names trigger a rebuild.
		if (evtName.equals("shotId") || evtName.equals("sequenceId") ||
			evtName.equals("skewId") || evtName.equals("bigleId")
			|| evtName.equals("typeOndeLongitudinal") || evtName.equals("typeOndeRebond")
	 			   ) {
			// A null axis, as returned for mismatched lengths or no peer, skips the rebuild.
			double tab[] = (double[]) getArrayValues(0);
			if (tab == null)
				return ;
			try{
				// Rebuilds at the current point count so the bounds follow the new settings.
				initInter(tab.length);
			} catch(AppliException ae) {
				ae.printStackTrace();
			}
		}
	}

	private void redraw() {
		Thread th = new Thread()
		{

			public void run()
			{
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
					}
				});
			}
		};
		th.start();
	}
}
