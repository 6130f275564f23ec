/*
 * Loads source descriptions from two XML files under a root directory and answers index and id
 * lookups over them: acquisition sources come from a SourceManager file, setting sources from a
 * SourceManagerR file. SourceManagerAccessFactory wraps a SourceManagerAccess, which reads through
 * a SourceManagerAccessor, inside a ProxySourceManagerAccess that first makes sure the needed
 * manager loaded. The accessor builds each manager through an ISourceManagerFactory on first
 * request and caches it. Bad indexes and unmatched ids are reported by throwing a plain Exception.
 * Failed loads surface as null managers, which the proxy turns into exceptions.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.beans.PropertyVetoException;
import java.io.File;

public class SourceManagerTools {

    /**
     * Mutable result holder for acquisition lookups. Callers may pass the same instance into
     * getAcquisitionSourceInfo again, and it is reset before being filled, so values from an
     * earlier lookup do not carry into a new one.
     */
    public static class DataSourceInfo {

        /**
         * Sentinels marking fields that no lookup has filled: "Undefined" for the name and -1 for
         * both ids.
         */
        public static final String STRING_UNDEFINED = "Undefined";
        protected static final int INTEGER_UNDEFINED = -1;

        public int salvoId = INTEGER_UNDEFINED;
        public int gateId = INTEGER_UNDEFINED;
        public String dataSourceName = STRING_UNDEFINED;

        public static DataSourceInfo createDataSourceInfo() {
            return new DataSourceInfo();
        }

        /**
         * Called at the start of both lookup methods so that a reused holder starts from the
         * sentinels.
         */
        protected void reset() {
            salvoId = INTEGER_UNDEFINED;
            gateId = INTEGER_UNDEFINED;
            dataSourceName = STRING_UNDEFINED;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Data Source Info : ")
                    .append(" Salvo Id : ").append(salvoId)
                    .append(" ;Gate Id : ").append(gateId)
                    .append(" ;Name : ").append(dataSourceName);
            return builder.toString();
        }
    }

    /**
     * Query contract shared by the real access and the proxy. Setting methods read the
     * SourceManagerR data and acquisition methods read the SourceManager data. Any query may throw
     * when the index or id is unknown or when the backing file did not load.
     */
    public static interface ISourceManagerAccess {

        int getSettingSourceLength() throws Exception;
        String getSettingSourceAlias(int idxSource) throws Exception;
        String getSettingSourceAliasSalvo(int idxSalvo) throws Exception;
        int getAcquisitionSourceLength() throws Exception;

        String getAcquisitionSourceAlias(int idxSource) throws Exception;

        /**
         * Index form: idxSource must lie in [0, getAcquisitionSourceLength()). info may be null,
         * in which case a new holder is returned.
         */
        DataSourceInfo getAcquisitionSourceInfo(int idxSource, DataSourceInfo info) throws Exception;

        /**
         * Id form: returns the first acquisition source whose salvo id and gate id both match.
         */
        DataSourceInfo getAcquisitionSourceInfo(int salvoId, int gateId, DataSourceInfo info) throws Exception;

        SourceManagerAccessor getSourceManagerAccessor();

    }

    /**
     * Holds the accessor that concrete access classes read through. The field is final, so every
     * query on one access object goes to the same cache of loaded managers.
     */
    protected abstract static class ASourceManagerAccess implements ISourceManagerAccess {

        protected final SourceManagerAccessor accessor;

        protected ASourceManagerAccess(SourceManagerAccessor sourceManagerAccessor) {
            this.accessor = sourceManagerAccessor;
        }

        @Override
        public SourceManagerAccessor getSourceManagerAccessor() {
            return accessor;
        }
    }

    /**
     * Builds the two managers from a root path. SourceManagerAccessorFactory accepts any
     * implementation, so a different loader can be supplied without changing the accessor.
     */
    protected static interface ISourceManagerFactory {
        SourceManager createSourceManager(String pathRoot);
        SourceManagerR createSourceManagerR(String pathRoot);
    }

    protected static class SourceManagerFactory implements ISourceManagerFactory {

        @Override
        public SourceManager createSourceManager(String pathRootFile) {
            SourceManager sm = null;
            sm = SourcemanagerFactory.createSourceManager();
            File dataRootFile = new File(pathRootFile, SourceManagerEx.SOURCEMANAGER_FILENAME);
            if (!dataRootFile.exists()) {
                System.err.println("Unable to load the file : " + dataRootFile.getAbsolutePath());
                return null;
            }
            XmlClassLoader xmlClassLoader = new XmlClassLoader();
            XmlReader xmlReader = new XmlReader(xmlClassLoader);
            // Public-id synonyms are registered on the class loader before read() runs, because
            // the reader was built on that same loader.
            SourceManagerEx.initPublicIdSynonyme(xmlClassLoader);
            try {
                sm = (SourceManager) xmlReader.read(dataRootFile);
                // The palette is read inside the same try block. If it throws one of the caught
                // exceptions, the manager that has already been parsed is discarded and null is
                // returned.
                ManagerGradientPaletteEx.readRootManagerGradientPalette(pathRootFile + "//gradientPalette.xml", false);
            } catch (AppliException e) {
                e.printStackTrace();
                System.err.println("Unable to load the file : " + dataRootFile.getAbsolutePath());
                return null;
            } catch (PropertyVetoException pve) {
                pve.printStackTrace();
                return null;
            }
            return sm;
        }

        @Override
        public SourceManagerR createSourceManagerR(String pathRootFile) {
            //charger le path viewersR.xml via DFile
            DFile dataRootFile = new DFile(pathRootFile, "/viewersR_files/viewersR.xml");
            // Existence is checked on pathRootFile + "/viewersR_files/viewersR.xml", the same file
            // that openSourceManagerFromFile reads for pathRootFile + "viewersR.xml" below.
            if (!dataRootFile.exists()) {
                System.err.println("Unable to load the file : " + dataRootFile.getAbsolutePath());
                return null;
            }
            dataRootFile = new DFile(pathRootFile, "viewersR.xml");
            SourceManagerR smr = null;
            try {
                // An AppliError raised while opening is printed together with the path and turned
                // into null, the same convention that createSourceManager uses.
                smr = SourceManagerREx.openSourceManagerFromFile(dataRootFile);
            } catch (AppliError e) {
                e.printStackTrace();
                System.err.println("Unable to load the file : " + dataRootFile.getAbsolutePath());
                return null;
            }
            return smr;
        }
    }

    /**
     * The one-argument form uses the file-based SourceManagerFactory. The two-argument form lets a
     * caller supply another ISourceManagerFactory.
     */
    protected static class SourceManagerAccessorFactory {
        protected static SourceManagerAccessor createSourceManagerAccessor(String pathRoot) {
            return createSourceManagerAccessor(pathRoot, new SourceManagerFactory());
        }

        protected static SourceManagerAccessor createSourceManagerAccessor(String pathRoot, ISourceManagerFactory sourceManagerFactory) {
            return new SourceManagerAccessor(pathRoot, sourceManagerFactory);
        }
    }

    /**
     * Creates and caches the two managers for one root path. Both getters are synchronized on the
     * same accessor, so concurrent first calls create a manager only once.
     */
    protected static class SourceManagerAccessor {

        private SourceManager sourceManager = null;
        private SourceManagerR sourceManagerR = null;
        private final ISourceManagerFactory sourceManagerFactory;
        private final String pathRoot;

        protected SourceManagerAccessor(String pathRoot, ISourceManagerFactory sourceManagerFactory) {
            this.sourceManagerFactory = sourceManagerFactory;
            this.pathRoot = pathRoot;
        }

        protected final synchronized SourceManager getSourceManager() {
            if (sourceManager == null) {
                // The cache test is a null check, so a failed load is not remembered as loaded.
                // Every later call tries the factory again until a load succeeds.
                sourceManager = sourceManagerFactory.createSourceManager(pathRoot);
            }
            return sourceManager;
        }

        protected final synchronized SourceManagerR getSourceManagerR() {
            if (sourceManagerR == null) {
                sourceManagerR = sourceManagerFactory.createSourceManagerR(pathRoot);
            }
            return sourceManagerR;
        }
    }

    protected static class SourceManagerAccessFactory {

        public static ISourceManagerAccess createSourceManagerAccess(String pathRoot) {
            // The proxy and the inner access share one accessor, so the proxy's checks and the
            // inner queries see the same cached managers. Callers only receive the proxied form.
            SourceManagerAccess access = new SourceManagerAccess(SourceManagerAccessorFactory.createSourceManagerAccessor(pathRoot));
            ISourceManagerAccess proxy = new ProxySourceManagerAccess(access);
            return proxy;
        }
    }

    /**
     * Guards each query by loading the relevant manager first: acquisition queries check the
     * SourceManager and setting queries check the SourceManagerR. A missing manager, or one whose
     * source array is null, becomes an Exception with a message instead of a NullPointerException
     * inside the inner access.
     */
    protected static class ProxySourceManagerAccess implements ISourceManagerAccess {

        private final ISourceManagerAccess sourceManagerAccess;

        protected ProxySourceManagerAccess(ISourceManagerAccess sourceManagerAccess) {
            this.sourceManagerAccess = sourceManagerAccess;
        }

        protected void checkSourceManager() throws Exception {
            // This call triggers the lazy load if it has not happened yet, so the first query
            // through the proxy also pays the parsing cost.
            SourceManager sourceManager = sourceManagerAccess.getSourceManagerAccessor().getSourceManager();
            if (sourceManager == null) {
                throw new Exception("File SourceManager not present ");
            } else if (sourceManager != null && sourceManager.getSources() == null) {
                throw new Exception("Error in SourceManager File");
            }
        }

        protected void checkSourceManagerR() throws Exception {
            SourceManagerR sourceManagerR = sourceManagerAccess.getSourceManagerAccessor().getSourceManagerR();
            if (sourceManagerR == null) {
                throw new Exception("File SourceManagerR not present ");
            } else if (sourceManagerR != null && sourceManagerR.getSourceRs() == null) {
                throw new Exception("Error in SourceManageR File");
            }
        }

        @Override
        public int getAcquisitionSourceLength() throws Exception {
            checkSourceManager();
            return sourceManagerAccess.getAcquisitionSourceLength();
        }

        @Override
        public String getAcquisitionSourceAlias(int idxSource) throws Exception {
            checkSourceManager();
            return sourceManagerAccess.getAcquisitionSourceAlias(idxSource);
        }

        @Override
        public DataSourceInfo getAcquisitionSourceInfo(int idxSource, DataSourceInfo info) throws Exception {
            checkSourceManager();
            return sourceManagerAccess.getAcquisitionSourceInfo(idxSource, info);
        }

        @Override
        public DataSourceInfo getAcquisitionSourceInfo(int salvoId, int gateId, DataSourceInfo info) throws Exception {
            checkSourceManager();
            return sourceManagerAccess.getAcquisitionSourceInfo(salvoId, gateId, info);
        }

        @Override
        public SourceManagerAccessor getSourceManagerAccessor() {
            // Passes straight through without a check, so the returned accessor may hold managers
            // that are null.
            return sourceManagerAccess.getSourceManagerAccessor();
        }

        @Override
        public int getSettingSourceLength() throws Exception {
            checkSourceManagerR();
            return sourceManagerAccess.getSettingSourceLength();
        }

        @Override
        public String getSettingSourceAlias(int idxSource) throws Exception {
            checkSourceManagerR();
            return sourceManagerAccess.getSettingSourceAlias(idxSource);
        }

        @Override
        public String getSettingSourceAliasSalvo(int idxSalvo) throws Exception {
            checkSourceManagerR();
            return sourceManagerAccess.getSettingSourceAliasSalvo(idxSalvo);
        }
    }

    /**
     * Performs the reads and assumes the needed manager is present. Index methods test bounds
     * against the current length and throw "Bad request" when the index is out of range.
     */
    protected static class SourceManagerAccess extends ASourceManagerAccess {

        protected SourceManagerAccess(SourceManagerAccessor sourceManagerAccessor) {
            super(sourceManagerAccessor);
        }

        @Override
        public int getSettingSourceLength() throws Exception {
            return accessor.getSourceManagerR().getSourceRsLength();
        }

        @Override
        public String getSettingSourceAlias(int idxSource) throws Exception {
            // For example, with three setting sources, indexes 0 to 2 return an alias, while -1
            // and 3 throw.
            if (idxSource >= 0 && idxSource < getSettingSourceLength()) {
                return accessor.getSourceManagerR().getSourceRs(idxSource).getAlias();
            } else {
                throw new Exception("Bad request");
            }
        }

        @Override
        public String getSettingSourceAliasSalvo(int idxSalvo) throws Exception {
            // Scans the setting sources in order and compares idxSalvo with each source's salvo
            // id. The position idx is tracked so the first match can be resolved through the
            // bounds-checked getSettingSourceAlias. The method throws when no source matches.
            int idx = 0;
            for (SourceR s : accessor.getSourceManagerR().getSourceRs()) {
                if (s.getSalvoId() == idxSalvo) {
                    return getSettingSourceAlias(idx);
                }
                idx++;
            }
            throw new Exception("Bad request");
        }

        @Override
        public int getAcquisitionSourceLength() {
            return accessor.getSourceManager().getSourcesLength();
        }

        @Override
        public String getAcquisitionSourceAlias(int idxSource) throws Exception {
            if (idxSource >= 0 && idxSource < getAcquisitionSourceLength()) {
                // The alias of an acquisition source is its getTitreAff value, the same value that
                // getAcquisitionSourceInfo stores as dataSourceName.
                return accessor.getSourceManager().getSources(idxSource).getTitreAff();
            } else {
                throw new Exception("Bad request");
            }
        }

        @Override
        public DataSourceInfo getAcquisitionSourceInfo(int idxSource, DataSourceInfo info) throws Exception {
            if (info == null) {
                info = DataSourceInfo.createDataSourceInfo();
            }
            // The reset happens before the bounds test. On a bad index, a holder supplied by the
            // caller is therefore left at the sentinels even though the method throws.
            info.reset();
            if (idxSource >= 0 && idxSource < getAcquisitionSourceLength()) {
                fr.callarex.sourcemanager.Source s = accessor.getSourceManager().getSources(idxSource);
                info.salvoId = s.getNumRafale();
                info.gateId = s.getNumPorte();
                info.dataSourceName = s.getTitreAff();
            } else {
                throw new Exception("Bad request");
            }
            return info;
        }

        @Override
        public DataSourceInfo getAcquisitionSourceInfo(int salvoId, int gateId, DataSourceInfo info) throws Exception {
            int idx = 0;
            if (info == null) {
                info = DataSourceInfo.createDataSourceInfo();
            }
            info.reset();
            // The requested ids are written into info before the search, so a holder supplied by
            // the caller carries them even when nothing matches and the method throws.
            info.salvoId = salvoId;
            info.gateId = gateId;
            for (fr.callarex.sourcemanager.Source s : accessor.getSourceManager().getSources()) {
                if (s.getNumRafale() == salvoId && s.getNumPorte() == gateId) {
                    // The name is read back through the index lookup, which repeats the bounds
                    // test. When several sources share the same salvo and gate pair, only the
                    // first is used.
                    info.dataSourceName = getAcquisitionSourceAlias(idx);
                    return info;
                }
                idx++;
            }
            throw new Exception("Bad request");
        }
    }
}
