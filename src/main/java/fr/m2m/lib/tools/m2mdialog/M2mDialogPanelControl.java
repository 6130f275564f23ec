/*
 * Dialog panel that, before storing actions, gives every subtitle-label action the standard
 * caption, bold-text and subtitle formatters.
 */
package fr.m2m.lib.tools.m2mdialog;

public class M2mDialogPanelControl extends M2mDialogPanel
{

	public M2mDialogPanelControl() {
		super();
	}

	public M2mDialogPanelControl(final boolean iodialog) {
		super(iodialog);
	}

	@Override
	public void setActionsToButton(final M2mDialogAction.ActionListenerAdvanced [] sel) 
	{
		// sel must not be null; other action types pass through unchanged, and the parent setter
		// then stores the array.
		for (final M2mDialogAction.ActionListenerAdvanced ala : sel)
		{
			if (ala instanceof  M2mDialogAction.SubTitleLabelActionListener)
			{
				((M2mDialogAction.SubTitleLabelActionListener)ala).addComponentFormatters(M2mDialogActionFormatter.captionStandardFormatter);
				((M2mDialogAction.SubTitleLabelActionListener)ala).addComponentFormatters(M2mDialogActionFormatter.textBoldStandardFormatter);						
				((M2mDialogAction.SubTitleLabelActionListener)ala).addComponentFormatters(M2mDialogActionFormatter.subTitleStandardFormatter);
			}
		}
		super.setActionsToButton(sel);
	}
}
