/*
 * Adds one general action to the hardware configuration, which opens a modal dialog for editing
 * the first input and output indexes and, for some devices, the synchronization, master and HD
 * flags. The constructor creates that action once, and getActionsGenerales returns the same
 * one-element array every time. Each run of the action rebuilds the dialog and points the
 * ConfigAction fields at the new controls, which the OK listener then reads and writes back
 * through the inherited setters. Being master implies being synchronized, both in the dialog's
 * checkbox handling and in the getIsDeviceSynchronized override.
 */
package fr.callarex.systemconfigextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.systemconfig.HardConfig;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class HardConfigEx extends HardConfig
{
	/**
	 * Localized labels and titles are looked up by key in a bundle tied to this class.
	 */
	private	static	DresourceBundle		res = DresourceBundle.getBundle(HardConfigEx.class);
	/**
	 * Holds the only action, created in the constructor, so every caller shares the same instance.
	 */
	DAbstractAction[]		tabAction;

	public HardConfigEx()			
	{
		super();
		ConfigAction configAction = new ConfigAction();
		tabAction = new DAbstractAction[]{configAction};
	}

	@Override	
	public DAbstractAction[] getActionsGenerales()
	{
		return tabAction;
	}

	public class ConfigAction extends DAbstractAction
	{
		/**
		 * These control fields are replaced on every doActionPerformed, so the listeners always
		 * read the controls of the dialog currently open.
		 */
		JTextField				inputText;
		JTextField				outputText;
		JCheckBox				checkSynchro;
		JRadioButton			radioMaster;
		JDialog					dialog;
		JCheckBox				checkHD;
	
		public ConfigAction()
		{
			// The icon path is resolved against the classpath root through this class's loader.
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL urlImage;
			urlImage = cl.getResource(resourcePath + "tools2.png");
			ImageIcon icon = new ImageIcon(urlImage);
			putValue(Action.SMALL_ICON, icon);
			// The command key is the enclosing configuration's toString, so each hardware
			// configuration's action carries its own key.
			putValue(Action.ACTION_COMMAND_KEY, HardConfigEx.this.toString());
		}	

		protected void doActionPerformed(ActionEvent e)
		{
			dialog = new JDialog();
			JButton button;
			M2mJPanel panAlign;
			M2mJPanel panel = new M2mJPanel();

			// Only the first device of the chassis decides which controls appear, and the cast
			// requires it to be an MS8UsMDevice.
			MS8UsMDevice device = (MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
			boolean displaySynchroOptions = false;
			// Device type 12 or 13 adds the synchro, master and HD rows; for any other type those
			// three controls are not created in this run.
			if ((device.getType() == 12) || (device.getType() == 13))
			{
				 displaySynchroOptions = true;
			}

			// A final copy is made so the OK listener, an anonymous class, can read the flag.
			final boolean synchroShown = displaySynchroOptions;
			Box box = Box.createVerticalBox();

			panAlign = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
			inputText = new JTextField();
			// The fields start from the stored indexes; for example, a stored first input of 5
			// shows the text 5.
			inputText.setText(""+getIndexFirstInput());
			inputText.setColumns(8);
			panAlign.add(new JLabel(res.getString("first_input")+ " : "));
			panAlign.add(inputText);
			box.add(panAlign);

			panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			outputText = new JTextField();
			outputText.setText(""+getIndexFirstOutput());
			outputText.setColumns(8);		
			panAlign.add(new JLabel(res.getString("first_output")+ " : "));
			panAlign.add(outputText);
			box.add(panAlign);
			
			if (displaySynchroOptions)
			{	
				panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				checkSynchro = new JCheckBox();
				// Through the override at the end of the class, synchronized reads true for a
				// master, so a master shows a checked box that is locked.
				checkSynchro.setSelected(getIsDeviceSynchronized());
				if (getIsMasterDevice())
					checkSynchro.setEnabled(false);
				panAlign.add(new JLabel(res.getString("device_synch")+ " : "));
				panAlign.add(checkSynchro);
				box.add(panAlign);
				
				panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				radioMaster = new JRadioButton();
				radioMaster.setSelected(getIsMasterDevice());
				// Selecting master forces synchronized on and locks it; deselecting master
				// unchecks synchronized and unlocks it, so the user must check it again to stay
				// synchronized.
				radioMaster.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent ae)
					{
						if (radioMaster.isSelected())
						{
							checkSynchro.setSelected(true);
							checkSynchro.setEnabled(false);
						}
						else
						{
							checkSynchro.setSelected(false);
							checkSynchro.setEnabled(true);
						}	
					}
				});
				panAlign.add(new JLabel(res.getString("device_master")+ " : "));
				panAlign.add(radioMaster);
				box.add(panAlign);

				panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				checkHD = new JCheckBox();
				checkHD.setSelected(getIsHDAuthorized());
				panAlign.add(new JLabel(res.getString("HD")+ " : "));
				panAlign.add(checkHD);
				box.add(panAlign);				
			}
			panel.add(box);
			
			M2mJPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

			button = new JButton("OK");

			button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae)
				{
					try
					{
						// A non-numeric index throws here, before any setter runs, so nothing is
						// saved and the dialog stays open.
						int input = Integer.parseInt(inputText.getText());
						int output = Integer.parseInt(outputText.getText());
						
						setIndexFirstInput(input);
						setIndexFirstOutput(output);
						// The synchro flags are read only when their controls were shown in
						// this dialog.
						if (synchroShown)
						{
							boolean state = checkSynchro.isSelected();
							setIsDeviceSynchronized(state);
							state = radioMaster.isSelected();
							setIsMasterDevice(state);
							state = checkHD.isSelected();
							setIsHDAuthorized(state);
						}
					}
					catch (Exception exception){	
						// String.valueOf turns a null exception message into the text null; the
						// return keeps the dialog open so the values can be corrected.
						JOptionPane.showMessageDialog(dialog, String.valueOf(exception.getMessage()),
							res.getString("Hardware_Configuration"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Hiding the modal dialog releases the blocking setVisible(true) call below.
					dialog.setVisible(false);
				}
			});  
			panelButton.add(button);
			button = new JButton (res.getString("Cancel"));
			button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae)
				{
					dialog.setVisible(false);
				}
			});  
			panelButton.add(button);

			dialog.getContentPane().setLayout(new BorderLayout());
				dialog.getContentPane().add(panel, BorderLayout.CENTER);
				dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);

			dialog.setTitle(res.getString("Hardware_Configuration"));
			dialog.pack();
			dialog.setLocationRelativeTo(null); 
			// Closing the window does nothing, so the dialog is hidden only by Cancel or by OK
			// after a successful save.
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			// With application modality, setVisible(true) blocks until one of the buttons hides
			// the dialog.
			dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL); 
			dialog.setVisible(true);
		}
	}
	
	/**
	 * A master is always reported as synchronized, whatever the stored flag; for any other device
	 * the parent's stored value is returned.
	 */
	public boolean getIsDeviceSynchronized()
	{
		if (getIsMasterDevice())
			return true;
		else
			return super.getIsDeviceSynchronized();
	}
}
