/*
 * Starts the launcher, opens one saved M2K file and, for the first three gates of sequence 0,
 * reads gate flags and checks that data descriptors can be turned into allocated buffers.
 * Launcher.init runs before readConfigs. The Control of the first accessor supplies the
 * Application whose getDataDesc results are passed to allocate. Any AppliException ends the run
 * with a stack trace.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

import java.nio.ByteBuffer;

/**
 * (CEA) Test Application reading gate parameters and data descriptions of an existing M2K file
 */
public class ClientApplicationUT_CEA
{
    public static void main(String[] args)
    {

        try
        {
            System.out.println("UT ClientApplication started");

            // 0 - Launcher: Initialisation (to be inserted at each UT begin)
            Launcher launcher = Launcher.getLauncher();
            launcher.setRegionalParametersModificationEnabled(false);
            launcher.init(args,  true, "/constant/m2kihm_1_0.xml");

            // 0 - Launcher: Test some initial setting (for example)
            @SuppressWarnings("unused") String home = launcher.getHomeDir();
            @SuppressWarnings("unused") String tmp = launcher.getTmpDir();
            launcher.setChampsonsDataEnabled(false);
            Tracer.logInformation("\n---------- launcher informations :");

            // 0 - Launcher: show some initial parameters
            Data data = launcher.get(3);
            Tracer.logInformation(data.toString());
            data = launcher.get(4);
            Tracer.logInformation(data.toString());

            // 1 - Open an existing saved M2K
            String[] m2kFile = new String[1];
            m2kFile[0] = "C:\\M2M\\00-versions anterieures pour relecture\\DM_multi_foc_ALsteps_row5_step100um_20V_54dB_fixed_Feb2018.m2k";

            // Only the first accessor returned for the one-path array is used.
            M2kDataAccessor[] m2kReader = M2kDataAccessor.readConfigs(m2kFile);
            M2kDataAccessor m2kDataAccessor = m2kReader[0];
            Control m2kControl = m2kDataAccessor.getControl();

            // 2 - Test Application parameters of active gates that are not fixed obstructed
            int salvoId=0;
            int sequenceId=0;
            for (int g=0; g<3; g++)
            {

                int gateId = g;
                Application application = m2kControl.getApplications(0);

                Data active1 = m2kDataAccessor.get(10722, gateId, 0);
                Data fixed = m2kDataAccessor.get(10752, gateId, 0);
                // The Boolean casts unbox the stored values, so a value that is not a Boolean
                // fails with ClassCastException. The block runs only for gates where fixed is
                // false and active1 is true.
                if ((! (Boolean) fixed.getValue()) && (Boolean) active1.getValue())
                {
                    data = m2kDataAccessor.get(10725, gateId, sequenceId);
                    boolean latestEchoType = (Boolean) data.getValue();
                    Tracer.logInformation(data.toString());
                    data = m2kDataAccessor.get(10724, gateId, sequenceId);
                    boolean earliestEchoType = (Boolean) data.getValue();
                    Tracer.logInformation(data.toString());

                    Source source = SourceUT.createSource(gateId, salvoId, sequenceId, 5, - 1, 0);

                    // Get A-scan data description
                    DataDesc dataDesc = application.getDataDesc(3, source);
                    // assert is only evaluated when the JVM runs with assertions enabled (-ea);
                    // otherwise these checks do nothing.
                    assert (dataDesc != null);
                    // Compares the text of the class name, whatever String instance getClassName
                    // returns.
                    if ("ascan".equals(dataDesc.getClassName()))
                    {
                        Request aScanRequest = Factory.createRequest();
                        aScanRequest.setDataDesc(dataDesc);
                        // The buffer is only allocated for the request, not filled, so the test
                        // checks its capacity, not its content.
                        ByteBuffer bb = m2kDataAccessor.allocate(application, aScanRequest);
                        assert (bb.capacity() > 0);
                    }

                    // Descriptor 1 may be absent for a source, so it is tested for null before its
                    // class name is compared.
                    dataDesc = application.getDataDesc(1, source);
                    if (dataDesc != null && ("short".equals(dataDesc.getClassName())))
                    {
                        Request request = Factory.createRequest();
                        request.setDataDesc(dataDesc);
                        ByteBuffer cb = m2kDataAccessor.allocate(application, request);
                        assert (cb.capacity() > 0);
                    }
                }
            }
        } catch (AppliException e)
        {
            e.printStackTrace();
        }
    }

}
