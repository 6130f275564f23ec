/*
 * Keeps each user's list of recently used configuration directories, at most ten, in history.xml
 * under the install directory's desk/users/<userId> folder. getInstance builds the single manager
 * lazily. init loads the file, or creates it, drops entries whose paths no longer exist and
 * registers a HistoryListener. Read and save configuration events then call addFileToHistory,
 * which reorders or extends the array in memory and rewrites the whole file. The array runs from
 * oldest to newest, with the newest at nextIndex - 1, and getElementOrdered reverses it for
 * display.
 */
package fr.m2m.multi2000.historyextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.history.FileElement;
import fr.m2m.multi2000.history.History;
import fr.m2m.multi2000.history.HistoryFactory;

/**
 * L'utilisation du history manager necessite que l'utilisateur et son mot de passe soient connus.
 */
public class HistoryManager 
{
	private static HistoryManager singleton;
	
	/**
	 * Number of stored entries, capped at HISTORY_SIZE; nextIndex - 1 is the slot of the most
	 * recent entry.
	 */
	private int nextIndex = 0;
	private final int HISTORY_SIZE = 10;
	private History history;
	/**
	 * Registered by init() once the history is loaded; unregistered by userChanged() when this
	 * instance is dropped.
	 */
	private HistoryListener listener;
	
	private HistoryManager()
	{
		init();
	}
	
	/**
	 * Fonction a utiliser lors du changement de user et/ou password dans l'interface graphique.
	 */
	static public void userChanged()
	{
		// Drops the current instance and builds a new one, so the history file of the new user is
		// loaded. The dropped instance's listener is unregistered, so it records nothing more.
		if (singleton != null && singleton.listener != null)
		{
			ApplicationEventServer.removeListener(singleton.listener);
		}
		singleton = null;
		// Builds the new manager at once, reading the history file of the now current user.
		getInstance();
	}
	
	/**
	 * Instanciation du singleton
	 */
	static public HistoryManager getInstance()
	{
		if (singleton == null)
		{
			singleton = new HistoryManager();
		}
		return singleton;
	}
	
	/**
	 * Chargement de l'historique
	 */
	private void init()
	{
		try
		{
			UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
			UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
			long userId = userAccount.getUserId();
			// saveHistory builds the same path, so both must change together.
			String historyFilePath = ApplicationServeur.getAppliInstallDir() + "/desk/users/" + userId + "/history.xml";
			DFile hFile = new DFile(historyFilePath);
		
			if (hFile.exists() == false)
			{
				// mkdir creates only the last folder level; an empty History is written so that
				// later reads find a file.
				hFile.getParentFile().mkdir();
				history = HistoryFactory.createHistory();
				
				XmlClassLoader classLoader = new XmlClassLoader ();
				classLoader.parseDtd(HistoryFactory.getDtdPublicId(), HistoryFactory.getDtdName());
				XmlWriter xmlwr = new XmlWriter(classLoader);
				xmlwr.setWriteDefaultValues(true);
				xmlwr.setBackupOldFiles(false);
				xmlwr.write(history, hFile.getAbsolutePath());
			}
			
			else
			{
				XmlClassLoader classLoader = new XmlClassLoader ();
				classLoader.parseDtd(HistoryFactory.getDtdPublicId(), HistoryFactory.getDtdName());
				XmlReader reader = new XmlReader(classLoader);
				// The cast requires the file's root object to be a History.
				history = (History)reader.read(hFile);
				
				FileElement tabFileElement[] = history.getFileElements();
				if (tabFileElement != null)
				{
					// Walks backwards so that removing index i does not shift the indices still to
					// be visited.
					for (int i = tabFileElement.length - 1; i >= 0; i--)
					{
						DFile fileTest = new DFile(tabFileElement[i].getFilePath());
						if (fileTest.exists() == false)
						{
							history.removeFileElements(i);
						}
					}
				}
			}

			// For example, a file of 7 entries with 2 missing paths leaves nextIndex at 5.
			nextIndex = history.getFileElementsLength();
			listener = new HistoryListener();
			// If an exception interrupts loading, no listener is registered and history keeps
			// whatever value it had.
			ApplicationEventServer.addListener(listener);
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	private String getPathNormalized(String path)
	{
		// The regex replacement yields a single backslash, so "C:/data/cfg" becomes "C:\data\cfg".
		String pathN = path.replaceAll("/", "\\\\");
		return pathN;
	}
	
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	/**
	 * Gestion de l'historique.
	 * Ajout du fichier si pas encore present dans l'historique.
	 * Dans le cas d'un fichier connu, il passera en premier dans la liste.
	 * @param filePathLoad
	 */
	private void addFileToHistory(String filePathLoad)
	{
		FileElement fElem = HistoryFactory.createFileElement();
		DFile file = new DFile(filePathLoad);
		
		String filePath = null;
		
		// For a file the parent directory is recorded instead, so "D:/proj/a.cfg" is stored as
		// D:\proj with its names taken from proj.
		if (file.isDirectory())
		{
			filePath = filePathLoad;
		}
		else
		{
			file = new DFile(file.getParent());
			filePath = file.getAbsolutePath();
		}
		
		filePath = getPathNormalized(filePath);
		// Paths inside tmp\wizards are skipped, and nothing is saved.
		if (filePath.indexOf("tmp\\wizards") >= 0)
		{
			return;
		}
		
		fElem.setFilePath(filePath);
		fElem.setName(file.getNameWithoutExtension());
		fElem.setShortName(file.getName());
		
		FileElement tabFile[] = history.getFileElements();		
		
		//---------------------------------
		if (tabFile != null && tabFile.length >= HISTORY_SIZE)
		{
			// Full list: an unknown path evicts the oldest entry, while a known path moves to the
			// most recent slot.
			int fileIndex = getFileIndexInList(tabFile, filePath);
			
			if (fileIndex < 0)
			{
				setLastElement(tabFile, fElem);
			}
			else
			{
				setIndexAsLast(tabFile, fileIndex);
			}
		}

		//---------------------------------
		else
		{
			// Below capacity: an unknown path is appended and nextIndex grows, while a known path
			// is moved to the end.
			int fileIndex = getFileIndexInList(tabFile, filePath);
			
			if (fileIndex < 0)
			{
				history.addFileElements(fElem);
				incrementeIndex();
			}
			else
			{
				setIndexAsLast(tabFile, fileIndex);
			}
		}
			
		// The whole file is rewritten after every change, reorderings included.
		saveHistory();
	}
	
	/**
	 * Moves one entry to the newest slot and shifts the ones after it back by one; for example,
	 * [A,B,C,D,E] with indexLast 1 becomes [A,C,D,E,B].
	 */
	private void setIndexAsLast(FileElement tabFile[], int indexLast)
	{
		int nbToMove = HISTORY_SIZE;
		int indexCur = nextIndex - 1;
		
		if (tabFile.length < HISTORY_SIZE)
		{
			// Below capacity, only indexCur entries lie before the newest one.
			nbToMove = indexCur;
		}
		
		//Le dernier element utilise est deja le dernier
		if (indexLast == indexCur)
		{
			return;
		}
		
		FileElement last = tabFile[indexLast];
		FileElement current = tabFile[indexCur];
		
		// Each step drops the carried entry one slot toward the start and picks up the one it
		// replaces.
		for (int i = 0 ; i < nbToMove ; i++)
		{
			int indexDst = indexCur - i - 1;
			if (indexDst < 0)
			{
				indexDst += HISTORY_SIZE;
			}
			
			FileElement tmp = tabFile[indexDst];
			tabFile[indexDst] = current;
			current = tmp;
			
			// Stops once the picked-up entry is the one being moved, which then goes into the
			// newest slot.
			if (current == last)
			{
				break;
			}
		}
		
		tabFile[indexCur] = last;
	}
	
	/**
	 * With 10 entries, each entry moves down one slot, the one at index 0 is dropped and the new
	 * entry goes to index 9.
	 */
	private void setLastElement(FileElement tabFile[], FileElement last)
	{
		int nbToMove = HISTORY_SIZE - 1;
		int indexCur = nextIndex - 1;
		
		if (tabFile.length < HISTORY_SIZE)
		{
			nbToMove = indexCur;
		}
		
		FileElement current = tabFile[indexCur];
		
		for (int i = 0 ; i < nbToMove ; i++)
		{
			int indexDst = indexCur - i - 1;
			if (indexDst < 0)
			{
				break;
			}
			
			FileElement tmp = tabFile[indexDst];
			tabFile[indexDst] = current;
			current = tmp;
		}
		
		tabFile[indexCur] = last;
	}
	
	private int getFileIndexInList(FileElement tabFile[], String filePath)
	{
		if (tabFile == null)
		{
			return -1;
		}
		
		for (int i = 0 ; i < tabFile.length ; i++)
		{
			String filePathLocal = getPathNormalized(tabFile[i].getFilePath());
			// The stored path is normalized before the case-insensitive comparison, and callers
			// pass an already normalized path.
			if (filePathLocal.equalsIgnoreCase(filePath))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	private void incrementeIndex()
	{
		nextIndex++;
		if (nextIndex > HISTORY_SIZE)
		{
			// Caps the count once the list is full, since a full list replaces entries rather than
			// growing.
			nextIndex = HISTORY_SIZE;
		}
	}
	
	private void saveHistory()
	{
		try
		{
			UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
			UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
			long userId = userAccount.getUserId();
			String historyFilePath = ApplicationServeur.getAppliInstallDir() + "/desk/users/" + userId + "/history.xml";
			DFile hFile = new DFile(historyFilePath);
		
			XmlClassLoader classLoader = new XmlClassLoader ();
			classLoader.parseDtd(HistoryFactory.getDtdPublicId(), HistoryFactory.getDtdName());
			
			XmlWriter xmlwr = new XmlWriter(classLoader);
			xmlwr.setWriteDefaultValues(true);
			xmlwr.setBackupOldFiles(false);
			xmlwr.write(history, hFile.getAbsolutePath());
				
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	private class HistoryListener extends ApplicationEventListenerDefault
	{
		@Override
		public ApplicationEventServer.ApplyEventResult readConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigRead)
		{
			// A path is recorded only in the after or successful states and when it is non-null;
			// any other call is reported as ignored.
			if ((state == ApplicationEventServer.ApplyEventStatus.after || state == ApplicationEventServer.ApplyEventStatus.eventSuccessfull) && pathConfigRead != null)
			{
				addFileToHistory(pathConfigRead);
				return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
			}
			
			return ApplicationEventServer.ApplyEventResult.eventIgnored;
		}
		
		@Override
		public ApplicationEventServer.ApplyEventResult saveConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent)
		{
			// Records the save target; pathConfigCurrent is not used.
			if ((state == ApplicationEventServer.ApplyEventStatus.after || state == ApplicationEventServer.ApplyEventStatus.eventSuccessfull) && pathConfigSave != null)
			{
				addFileToHistory(pathConfigSave);
				return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
			}
			return ApplicationEventServer.ApplyEventResult.eventIgnored;
		}
	}
	
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	public History getHistory()
	{
		// Returns the live History held by this manager, so changes made through it affect the
		// manager's list.
		return history;
	}

	public FileElement[] getElementOrdered()
	{
		// Returns a new array with the most recent first, so stored [A,B,C] gives [C,B,A], or null
		// when there are no entries.
		FileElement tabFileSrc[] = history.getFileElements();
		if (tabFileSrc == null)
		{
			return null;
		}
		
		int size = tabFileSrc.length;
		FileElement tabFileDst[] = new FileElement[size];
		
		for (int i = 0 ; i < size ; i++)
		{
			tabFileDst[i] = tabFileSrc[size - 1 - i];
		}
		
		return tabFileDst;
	}
}
