/*
 * Drives a progress bar from a data item whose value is a BoundedRangeModel: each change installs
 * that model in the bar and shows or hides the bar based on the model's current value. setProgress
 * must be called first, because until then changes are read and cast but have no visible effect.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJProgressBar;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;

import javax.swing.BoundedRangeModel;

public class ProgressConsumer extends IbImmConsumerAdapter 
{
	private IbJProgressBar progress = null;
	
	public void itemAvailable(Object itemCour, Object lastItem)
	{
	}
	
	// Shows the progress bar only while the value is strictly between 0 and 100
	public void itemChanged(Object itemCour)
	{
		BoundedRangeModel brm = (BoundedRangeModel) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
		int currentValue = brm.getValue();
		
		if (progress != null) {
			if (currentValue > 0  && currentValue != 100) {
				progress.setVisible(true);
			} else {
				progress.setVisible(false);
			}

			progress.setModel(brm);
		}
	}
	
	public void setProgress(IbJProgressBar progress)
	{
		this.progress = progress;
	}
}
