/*
 * Drives a Swing tool that connects over TCP to a server, collects every folder under a chosen
 * directory whose name ends in .acquire_data or .acquire_app, and runs each folder through two
 * remote actions, classing it as OK, unreadable or failing the timing check. initFrame builds the
 * window and wires its buttons. Connect must succeed before Start, because Start refuses to run
 * while inputStream is null. startTest gathers the folders with createListFile, then a background
 * thread calls testFile on each, sharing one stream pair, the text pane and the progress bar, and
 * finally records the finish time in a file.
 */
package fr.m2m.acquire.testing;

import fr.ralbetor.java.io.DFile;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ToolThread;
import fr.callarex.plugins.acquisitionserversocketplugin.ClientRemoteAction;
import fr.callarex.plugins.acquisitionserversocketplugin.ClientRemoteParameter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class aims to tests timing on a selected file. It reads all file in the
 * given directory and sub-directory on Acquire. It counts the number of
 * configuration really in error.
 * 
 */
public class TimingAutoTest {

	private JFrame frame;

	/**
	 * Default host and port; their text is read only when Connect is pressed.
	 */
	private final JTextField host = new JTextField("127.0.0.1");
	
	private final JTextField portControl = new JTextField("4444");
	
	/**
	 * Opened by Connect and closed by Deconnect; every remote action in this class goes through
	 * the stream pair built on it.
	 */
	Socket socket = null;

	/**
	 * A non-null inputStream is what marks the tool as connected: Start checks it, and Deconnect
	 * sets it back to null.
	 */
	DataInputStream inputStream;
	DataOutputStream outputStream;

	JProgressBar progressBar;

	JLabel labelInfo;

	JTextPane textPane;

	/**
	 * Starting folder for the test directory chooser; Start overwrites it with whatever the text
	 * field holds.
	 */
	String testPath = "G:\\Configs\\Panther_Timing\\128";
	
	/**
	 * Set by the Acquire Directory chooser; the worker thread reads it to place the timestamp
	 * file.
	 */
	String acquirePath = "G:\\Dev\\Multi2000_indus"; 

	SimpleAttributeSet blackStyle;
	SimpleAttributeSet greenStyle;
	SimpleAttributeSet redStyle;

	/**
	 * Guards against a second run: set before the worker starts and cleared by the worker once its
	 * loop ends.
	 */
	boolean testInProgress = false ; 

	public static void main(String[] args) {
		TimingAutoTest test = new TimingAutoTest();
		test.initFrame();
	}

	public void initFrame() {
		frame = new JFrame();
		frame.setTitle("Acquire-Panther timing test");

		JPanel panelInit = new JPanel(new BorderLayout());
		
		host.setColumns(30);
		portControl.setColumns(10);
		
		JPanel panHost = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panHost.add(new JLabel("Host:"));
		panHost.add(host);
		panHost.add(new JLabel("Port Control:"));
		panHost.add(portControl);
		
		panelInit.add(panHost, BorderLayout.NORTH);

		panelInit.setBorder(BorderFactory.createTitledBorder("Acquire Connection"));

		// we create the socket and the dataInput-Output streams
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
		final JButton butCreateControl = new JButton("Connect");
		final JButton butDeconnectControl = new JButton("Deconnect");
		pan.add(butCreateControl);

		butCreateControl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
	
					// A non-numeric port throws here, and the catch below reports it in a dialog.
					socket = new Socket(host.getText(), Integer.parseInt(portControl.getText()));

					socket.setTcpNoDelay(true);
					// Asks for a 1048576-byte (1 MiB) receive buffer.
					socket.setReceiveBufferSize(1048576);

					// DataStream
					inputStream = new DataInputStream(socket.getInputStream());
					outputStream = new DataOutputStream(socket.getOutputStream());

					// askMode ...
					boolean init = false;
					short dialogMode = 0;

					// Sends action 170 repeatedly, pausing 100 ms after each zero or negative
					// reply, and stops at the first positive value.
					while (!init) {
						ClientRemoteAction clientAction = new ClientRemoteAction();
						clientAction.addParameter(new ClientRemoteParameter.ShortParameter("actionID", (short) 170));
						clientAction.addResultParameter(new ClientRemoteParameter.ShortParameter("value"));

						clientAction.execute(inputStream, outputStream);

						dialogMode = ((Short) (clientAction.getResultParameter(0).getValue()));
						if (dialogMode > 0) {
							init = true;
						} else
							ToolThread.sleep(100);

					}
					// A reply of 2 selects SECURE; any other positive value selects STANDARD. The
					// mode is set on the ClientRemoteAction class rather than on one action.
					if (dialogMode == 2)
						ClientRemoteAction.setCurrentMode(ClientRemoteAction.DialogMode.SECURE);
					else
						ClientRemoteAction.setCurrentMode(ClientRemoteAction.DialogMode.STANDARD);

					// Buttons swap only after the handshake completes; on any exception Connect
					// stays enabled so the user can retry.
					butDeconnectControl.setEnabled(true);
					((JButton) ae.getSource()).setEnabled(false);

				} catch (Exception ee) {
					JOptionPane.showMessageDialog(null, "Error: " + ee);
				}
			}

		});
		pan.add(butDeconnectControl);
		butDeconnectControl.setEnabled(false);
		butDeconnectControl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
					// Action 109 is sent and the socket closed only when connected; the buttons
					// are reset afterwards even if this block threw.
					if (inputStream != null) {
						ClientRemoteAction clientAction = new ClientRemoteAction();
						clientAction.addParameter(new ClientRemoteParameter.ShortParameter("actionID", (short) 109));
						clientAction.execute(inputStream, outputStream);

						// streams
						inputStream.close();
						outputStream.close();

						// socket
						socket.close();
						// Clearing inputStream is what makes Start reject a run until the next
						// Connect.
						inputStream = null;
					}

				} catch (Exception e) {
					MJOptionPane.showMessageDialog(null, e, "ClientControlDemo", JOptionPane.ERROR_MESSAGE);
				}
				((JButton) ae.getSource()).setEnabled(false);
				butCreateControl.setEnabled(true);
			}
		});
		panelInit.add(pan, BorderLayout.SOUTH);

		JPanel panelConfig = new JPanel(new BorderLayout());
		panelConfig.setBorder(BorderFactory.createTitledBorder("Test configuration"));

		JPanel testDirPan = new JPanel();
		final JButton butOpen = new JButton("   Test Directory   ");
		testDirPan.add(butOpen);
		final JTextField pathText = new JTextField(testPath);
		pathText.setColumns(50);
		testDirPan.add(pathText);

		panelConfig.add(testDirPan, BorderLayout.NORTH);

		butOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The chooser opens at the current testPath, so it reflects the last selection.
				JFileChooser open = new JFileChooser(testPath);
				open.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = open.showOpenDialog(frame);

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = open.getSelectedFile();
					testPath = file.getAbsolutePath();

					pathText.setText(testPath);
				}
			}
		});

		JPanel acquireDirPan = new JPanel();
		final JButton butOpen2 = new JButton("Acquire Directory");
		acquireDirPan.add(butOpen2);
		final JTextField pathText2 = new JTextField(acquirePath);
		pathText2.setColumns(50);
		acquireDirPan.add(pathText2);

		panelConfig.add(acquireDirPan, BorderLayout.SOUTH);

		butOpen2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JFileChooser open = new JFileChooser(acquirePath);
				open.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = open.showOpenDialog(frame);

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = open.getSelectedFile();
					acquirePath = file.getAbsolutePath();

					pathText2.setText(acquirePath);
				}
			}
		});

		JPanel panelTest = new JPanel();
		panelTest.setBorder(BorderFactory.createTitledBorder("Test Control"));

		JButton butStart = new JButton("Start");
		panelTest.add(butStart);

		JButton butCancel = new JButton("Cancel");
		panelTest.add(butCancel);

		butStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if( testInProgress ) 
					return ; 
				if( inputStream==null ) {
					JOptionPane.showMessageDialog(frame, "You must connect to Acquire before launching test", "Error", JOptionPane.ERROR_MESSAGE);
					return ; 
				}
				// The text field wins over the chooser, so a typed path is the one tested.
				testPath = pathText.getText();
				startTest();
			}
		});

		JPanel panelProgress = new JPanel(new BorderLayout());

		textPane = new JTextPane();

		JScrollPane scroll = new JScrollPane(textPane);
		panelProgress.add(scroll, BorderLayout.CENTER);

		scroll.setPreferredSize(new Dimension(250, 400));

		progressBar = new JProgressBar();
		panelProgress.add(progressBar, BorderLayout.SOUTH);

		JPanel panelInfo = new JPanel(new BorderLayout());
		labelInfo = new JLabel("Testing Info");
		panelInfo.add(labelInfo);

		// -----------------
		JPanel panelMain = new JPanel(new BorderLayout());
		
		Box box = Box.createVerticalBox();
		panelMain.add(box, BorderLayout.CENTER);

		box.add(panelInit);
		box.add(panelConfig);
		box.add(panelTest);
		box.add(panelProgress);
		box.add(panelInfo);

		// -----------------

		frame.getContentPane().add(panelMain);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		blackStyle = new SimpleAttributeSet();

		greenStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(greenStyle, Color.GREEN);
	
		redStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(redStyle, Color.RED);
	}

	public void startTest() {

		// The folder list is built on the event thread before the worker starts; with 12 folders,
		// for example, the bar runs from 0 to 12.
		final ArrayList<File> listFile = createListFile(testPath);
		progressBar.setMaximum(listFile.size());
		progressBar.setValue(0);

		
		// Set before the thread starts, so a quick second click on Start returns at once.
		testInProgress = true ; 
		
		Thread th = new Thread(new Runnable() {

			public void run() {
				int nbErrorLecture = 0;
				int nbErrorTiming = 0;
				int numFile = 0;
				int nbFile = (listFile.size());
				labelInfo.setText("Executing test in progress");
				// Folders are tested one at a time in list order; OK results add to neither
				// counter.
				for (File file : listFile) {
					numFile++;
					TestResult res = testFile(file);
					if (res == TestResult.ERROR_READING)
						nbErrorLecture++;
					if (res == TestResult.TIMING_ERROR)
						nbErrorTiming++;
					progressBar.setValue(numFile);

				}

				// With 2 timing errors and 1 read error among 12 folders this shows "Timing Error
				// = 2\12, File Error = 1 \ 12".
				labelInfo.setText("Test terminated, Timing Error = " + nbErrorTiming + "\\" + nbFile + ", File Error = "
						+ nbErrorLecture + " \\ " + nbFile);
				// Cleared before the timestamp write, so a new run may begin while the file is
				// still being written.
				testInProgress = false ;

				try {
					// This local testPath hides the field; the file sits under acquirePath in a
					// constant folder.
					String testPath = acquirePath + "\\constant\\lastTimingTest.txt";
					File ff = new File(testPath);

					if (ff.exists()) {
						ff.delete();
					}

					// The file is deleted first and rewritten, so it holds only the finish time in
					// yyyy/MM/dd HH:mm:ss form.
					FileWriter fw = new FileWriter(ff);
					DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					String dateStr = df.format(date);
					fw.write(dateStr);
					fw.close();
				} catch (Exception exc) {
					// A failed write is only printed; the run's counts in the label are already
					// set.
					exc.printStackTrace();
				}

			}

		});
		th.start();

	}

	/**
	 * Outcome of testFile; startTest counts ERROR_READING and TIMING_ERROR separately.
	 */
	enum TestResult {
		OK, ERROR_READING, TIMING_ERROR
	}

	/**
	 * Two-step exchange per folder: action 100 sends the path of the folder's m2kConfig.xml, and a
	 * nonzero status ends the test as ERROR_READING without the second step. Action 32706 then
	 * returns a status, a module count and shot/build flag pairs; a status of 1 means OK, anything
	 * else TIMING_ERROR. Any exception along the way, including a failed text pane insert, also
	 * yields ERROR_READING.
	 */
	private TestResult testFile(File file) {

		try {
			Document doc = textPane.getDocument();

			doc.insertString(doc.getLength(), "Loading : " + file.getPath() + "\n", blackStyle);
			
			ClientRemoteAction clientAction = new ClientRemoteAction();
			clientAction.addParameter(new ClientRemoteParameter.ShortParameter("actionID", (short) 100));
			// Appends the file name with a backslash separator to the folder path.
			String filePath = file.getPath() + "\\m2kConfig.xml";
			
			clientAction.addParameter(new ClientRemoteParameter.StringParameter("actionID", filePath));
			
			clientAction.addResultParameter(new ClientRemoteParameter.ShortParameter("status"));

			clientAction.execute(inputStream, outputStream);

			// check result
			short shortLu = ((Short) (clientAction.getResultParameter(0).getValue())).shortValue();

			if (shortLu != 0)
				return TestResult.ERROR_READING;
			
			clientAction = new ClientRemoteAction();
			
			 clientAction.addParameter(new ClientRemoteParameter.ShortParameter("actionID",(short) 32706));
			 clientAction.addParameter(new ClientRemoteParameter.IntParameter("App", 0));
  
			 // Six result slots are declared: status, module count, then one shot and build flag
			 // pair for each of two modules.
			 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("status"));
         	 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("NbModule used"));
         	 
         	 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("Flag Shot 0"));
         	 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("Flag build 0"));

         	 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("Flag shot 1"));
         	 clientAction.addResultParameter(new ClientRemoteParameter.IntParameter("Flag build 1"));
 
        	 clientAction.execute(inputStream, outputStream);
        	 
        	 int res = ((Integer) (clientAction.getResultParameter(0).getValue())).intValue();
         	 
         	 int nbModule = ((Integer) (clientAction.getResultParameter(1).getValue())).intValue();
         	 
         	 // Module i's pair sits at indices 2+2*i and 3+2*i; for i=1 that is indices 4 and 5.
         	 for( int iii=0 ; iii<nbModule ; iii++ ) {
         		 
         		int ftir = ((Integer) (clientAction.getResultParameter(2+2*iii).getValue())).intValue();
         		int fbuild = ((Integer) (clientAction.getResultParameter(3+2*iii).getValue())).intValue();
          		
         		// The colour follows the overall status, not the module's own flags, so every line
         		// for one folder shares a colour.
         		SimpleAttributeSet sas = greenStyle; 
         		if( res!=1 )
         			sas = redStyle; 
         		
         		// Flags are printed in hexadecimal, so a value of 255 appears as "ff".
         		doc.insertString(doc.getLength(), "Flag results " + "Shot : " + Integer.toHexString(ftir) + ", Build : " + Integer.toHexString(fbuild) + "\n", sas);
         	 }
         	 
        	if( res!=1 )
         		return TestResult.TIMING_ERROR ; 
			
		} catch (Exception exc) {
			exc.printStackTrace();
			return TestResult.ERROR_READING;
		}
		return TestResult.OK;
	}

	/**
	 * Create the list of the test file.
	 * 
	 * @param rootPath:
	 *            the path of the root directory that is scanned recursively.
	 */
	public ArrayList<File> createListFile(String rootPath) {
		// Recursive scan: a matching folder is added and not entered, other directories are
		// searched in turn, and plain files are ignored. A root that is not a directory yields an
		// empty list, and entries come in the order listFiles gives.
		ArrayList<File> listFile = new ArrayList<File>();
		File fileRoot = new DFile(rootPath);

		if (fileRoot.isDirectory()) {
			File[] listFiles = fileRoot.listFiles();
			for (File file : listFiles) {
				// find a data directory ?
				if (file.isDirectory()
						&& (file.getName().endsWith(".acquire_data") || file.getName().endsWith(".acquire_app")))
					listFile.add(file);
				else if (file.isDirectory())
					listFile.addAll(createListFile(file.getAbsolutePath()));
			}
		}
		return listFile;
	}

}
