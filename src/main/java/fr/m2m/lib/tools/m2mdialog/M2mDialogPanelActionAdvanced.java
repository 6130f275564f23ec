/*
 * Provides a range picker made of two linked number spinners, one for a lower and one for an upper
 * value, plus an optional checkbox that enables or disables both. Each spinner's change listener
 * keeps the pair ordered by pushing the other value and tightening the other's bound. setMin and
 * setMax move the outer bounds and clamp the values in an order that keeps each model's value
 * inside its limits.
 */
package fr.m2m.lib.tools.m2mdialog;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Few enhanced Advanced Action<br>
 * @see M2mDialogAction.ActionListenerAdvanced
 */
public class M2mDialogPanelActionAdvanced
{

	/**
	 * min and max are the outer bounds, where null means unbounded in SpinnerNumberModel; the
	 * current range values live in the spinner models.
	 */
	public static class RangeSelector
	{
		private Double min;
		private Double max;

		/**
		 * Used only as the initial spinner values; the getters read the spinners instead.
		 */
		private final double rangeStartValue;
		private final double rangeEndValue;

		private final double step;

		private final JSpinner  minControl;
		private final JSpinner  maxControl;

		/**
		 * AlwaysEnabled gets no checkbox and keeps both spinners enabled; Enabled and Disabled set
		 * the checkbox's initial tick and are then updated from it.
		 */
		public static enum EnabledState
		{
			AlwaysEnabled,
			Enabled, Disabled
		};
		private EnabledState enabledState;
		private final JCheckBox enableToggleControl;


		/**
		 * The spinners are built before the checkbox, and the enabled state is applied last.
		 * SpinnerNumberModel rejects a start or end value outside min..max with
		 * IllegalArgumentException.
		 */
		public RangeSelector(final Double min, final Double max, final double rangeStartValue, final double rangeEndValue, final double step, final EnabledState enabledState)
		{
			this.min = min;
			this.max = max;
			this.step = step;
			this.rangeStartValue = rangeStartValue;
			this.rangeEndValue = rangeEndValue;
			this.enabledState = enabledState;

			minControl = createMinControl();
			maxControl = createMaxControl();
			enableToggleControl = createEnableToggleControl();

			updateFromEnabledState();
		}
		
		/**
		 * With a checkbox, ticking it fires its listener, which updates the state and the
		 * spinners, and the call returns true. With AlwaysEnabled nothing changes and the result
		 * is true only for a request to enable.
		 */
		public boolean setEnabled(final boolean enabled) 
		{
			boolean success = false;
			if (enabledState!=EnabledState.AlwaysEnabled)
			{
				if (getEnableToggleControl()!=null)
				{
					getEnableToggleControl().setSelected(enabled);
				}
				success = true;
			}
			else
			{
				success = enabled;
			}
			return success;
		}

		public void setMax(final Double value)
		{
			updateRange(value, false);
		}
		public void setMin(final Double value)
		{
			updateRange(value, true);
		}

		/**
		 * models[0] is the spinner on the side being moved and models[1] the other one; only the
		 * moved side's model bound is changed.
		 */
		private void updateRange(final Double value, final boolean isMinimum)
		{
			final SpinnerNumberModel maxModel = (SpinnerNumberModel) getMaxControl().getModel();
			final SpinnerNumberModel minModel = (SpinnerNumberModel) getMinControl().getModel();
			Double oldValue;
			final double operatorAdjust;
			final int step;
			final SpinnerNumberModel[] models;

			if(isMinimum)
			{
				oldValue = min;
				min = value;
				operatorAdjust = -1;
				models = new SpinnerNumberModel[] {minModel,maxModel};
			}
			else
			{
				oldValue = max;
				max = value;
				operatorAdjust = 1;
				models = new SpinnerNumberModel[] {maxModel,minModel};
			}

			// When the bound is widened or removed it is set first; when it is narrowed the values are clamped first
			if((value == null || oldValue != null && value * operatorAdjust > oldValue * operatorAdjust))
			{
				step = 1;
			}
			else
			{
				step = -1;
			}

			// Step 0 sets the bound, and steps 1 and 2 clamp models[0] and models[1]. For step 1,
			// startStep = (int)(1.0 - 1.0) = 0 and endStep = 2, giving 0,1,2; for step -1,
			// startStep = 2 and endStep = 0, giving 2,1,0 before counter reaches -1.
			final int numberOfSteps = 1 + models.length;
			final int startStep = (int) ((numberOfSteps - 1) / 2.0 - step * (numberOfSteps - 1) / 2.0);
			final int endStep = numberOfSteps - 1 - startStep;

			for(int counter = startStep; counter != endStep + step; counter += step)
			{
				switch(counter)
				{
					case 0:
					{
						if(isMinimum)
						{
							minModel.setMinimum(value);
						}
						else
						{
							maxModel.setMaximum(value);
						}
						break;
					}
					default:
					{
						final int modelIndex = counter - 1;
						final double modelValue = ((Double) models[modelIndex].getValue()).doubleValue();
						// A value moves to the new bound when it sat on the old bound or lies
						// beyond the new one; operatorAdjust -1 turns the minimum test into
						// modelValue < value. Example: lowering min from 0 to -5 widens, so the
						// bound is set first and a spinner showing 0 follows to -5. A null value
						// clamps nothing.
						if(value != null && (oldValue != null && modelValue == oldValue.doubleValue() || modelValue * operatorAdjust > value * operatorAdjust))
						{
							models[modelIndex].setValue(value);
						}
						break;
					}
				}
			}
		}

		private JSpinner createMinControl()
		{
			return createControl(true);
		}
		private JSpinner createMaxControl()
		{
			return createControl(false);
		}

		/**
		 * Both spinners start with the same outer bounds min and max; the listener then narrows
		 * the partner's bound.
		 */
		private JSpinner createControl(final boolean isMinimum)
		{
			final JSpinner spinner = new JSpinner(new SpinnerNumberModel(
				Double.valueOf(isMinimum ? rangeStartValue : rangeEndValue),
					min, max, Double.valueOf(step)));

			// Raising the lower spinner above the upper one drags the upper value up, then makes
			// the lower value the upper spinner's minimum, and the reverse for the upper spinner;
			// setValue on the partner fires its own listener in turn.
			spinner.getModel().addChangeListener(new ChangeListener()
			{
				@Override
				public void stateChanged(final ChangeEvent e)
				{
					final JSpinner dependency = isMinimum ? getMaxControl() : getMinControl();
					final SpinnerNumberModel dependentModel = (SpinnerNumberModel) dependency.getModel();
					final double value = (Double) spinner.getValue();

					if(isMinimum)
					{
						if(value > (Double) dependency.getValue())
						{
							dependency.setValue(value);
						}
						dependentModel.setMinimum(value);
					}
					else
					{
						if(value < (Double) dependency.getValue())
						{
							dependency.setValue(value);
						}
						dependentModel.setMaximum(value);
					}
				}
			});

			return spinner;
		}

		private JCheckBox createEnableToggleControl()
		{
			JCheckBox output = null;

			if(enabledState == EnabledState.AlwaysEnabled)
			{
				output = null;
			}
			else
			{
				final JCheckBox checkBox = new JCheckBox();
				{
					checkBox.setSelected(enabledState == EnabledState.Enabled);
					checkBox.addChangeListener(new ChangeListener()
					{
						@Override
						public void stateChanged(final ChangeEvent e)
						{
							enabledState = checkBox.isSelected()
								? EnabledState.Enabled : EnabledState.Disabled;
								updateFromEnabledState();
						}
					});
				}
				output = checkBox;
			}
			return output;
		}
		/**
		 * Only Disabled turns the spinners off.
		 */
		private void updateFromEnabledState()
		{
			getMinControl().setEnabled(enabledState != EnabledState.Disabled);
			getMaxControl().setEnabled(enabledState != EnabledState.Disabled);
		}

		public JSpinner getMinControl()
		{
			return minControl;
		}
		public JSpinner getMaxControl()
		{
			return maxControl;
		}
		public JCheckBox getEnableToggleControl()
		{
			return enableToggleControl;
		}
		public double getRangeStartValue() {
			return (Double) getMinControl().getValue();
		}
		public double getRangeEndValue() {
			return (Double) getMaxControl().getValue();
		}
		public void setRangeStartValue(final double value) {
			getMinControl().setValue(value);
		}
		public void setRangeEndValue(final double value) {
			getMaxControl().setValue(value);
		}

	}
}
