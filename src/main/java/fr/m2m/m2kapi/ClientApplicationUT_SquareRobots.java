/*
 * Measures how long it takes to read stored data from one M2K file by walking every salvo, gate,
 * sequence and shot. The launcher is initialised first. The file is then opened with readConfigs,
 * and the first Application of its Control supplies the data descriptors. For each shot of a gate
 * whose flags from 10722 and 10723 are both true, descriptors 1 and 2 of class short are allocated
 * and filled. Elapsed milliseconds and buffer capacities are summed per gate and overall and
 * printed, and the configuration is closed at the end.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

import java.nio.ByteBuffer;

/**
 * (SquareRobots) Perf Time test class with an M2K test file
 */
public class ClientApplicationUT_SquareRobots
{

    public static void main(String[] args)
    {

        try
        {
            System.out.println("UT ClientApplication started");

            // 0 - Launcher: Initialisation (to be inserted at each UT begin)
            Launcher launcher = Launcher.getLauncher();
            launcher.init(args, true, "/constant/m2kihm_1_0.xml");
            launcher.setRegionalParametersModificationEnabled(false);
            launcher.setChampsonsDataEnabled(false);

            @SuppressWarnings("unused")
            String home = launcher.getHomeDir();
            @SuppressWarnings("unused")
            String tmp = launcher.getTmpDir();

            Tracer.logInformation("\n---------- launcher informations :");

            // 0 - Launcher: show some initial parameters
            Data data = launcher.get(3);
            Tracer.logInformation(data.toString());
            data = launcher.get(4);
            Tracer.logInformation(data.toString());

            // 1 - Open an existing saved M2K
            String[] m2kFile = new String[1];
            m2kFile[0] = "c:\\_Acqui_traj_6.m2k";

            M2kDataAccessor[] m2kReader = M2kDataAccessor.readConfigs(m2kFile);
            M2kDataAccessor m2kDataAccessor = m2kReader[0];

            Control m2kControl = m2kDataAccessor.getControl();

            // 2 - Read the data of every active gate with data storage and measure the read duration
            Application application = m2kControl.getApplications(0);

            // Counts read through get drive the loops: salvos here, gates per salvo, sequences per
            // salvo, and shots per salvo and sequence, each with the loop indices as arguments.
            Data numSalvosD = m2kDataAccessor.get(10800);
            int numSalvos = numSalvosD.getValueAsInt();

            double totalTime = 0;
            long totalSize = 0;

            Tracer.logInformation("File: " + m2kFile[0] + "\n");

            for (int s = 0; s < numSalvos; s++)
            {
                Data numGatesD = m2kDataAccessor.get(10601, s);
                int numGates = numGatesD.getValueAsInt();

                for (int g = 0; g < numGates; g++)
                {
                    Data activeD = m2kDataAccessor.get(10722, g, s);
                    boolean active = activeD.getValueAsBoolean();

                    Data storageADD = m2kDataAccessor.get(10723, g, s);
                    boolean storageAD = storageADD.getValueAsBoolean();
                    // The per-gate counters restart for each gate, so a gate that fails the flag
                    // test prints duration 0 and size 0.
                    double gateTime = 0;
                    long gateSize = 0;
                    if (active && storageAD)
                    {
                        // The sequence count depends only on the salvo, but it is fetched again
                        // for each eligible gate.
                        Data numSequencesD = m2kDataAccessor.get(10801, s);
                        int numSequences = numSequencesD.getValueAsInt();

                        for (int ss = 0; ss < numSequences; ss++)
                        {
                            Data numShotsD = m2kDataAccessor.get(10803, s, ss);
                            int numShot = numShotsD.getValueAsInt();

                            for (int t = 0; t < numShot; t++)
                            {
                                // currentTimeMillis has millisecond resolution, so a very short
                                // read can count as 0 ms.
                                double beginTime = System.currentTimeMillis();

                                Source source = SourceUT.createSource(g, s, ss, t, - 1, 0);
                                // Building the descriptors falls inside the timed span, because
                                // beginTime is taken before them.
                                DataDesc descA = application.getDataDesc(1, source);
                                DataDesc descD = application.getDataDesc(2, source);
                                try
                                {
                                    // The class name is compared by content with the
                                    // literal.
                                    if (descA != null && "short".equals(descA.getClassName()))
                                    {
                                        Request req = Factory.createRequest();
                                        req.setDataDesc(descA);
                                        ByteBuffer buffer = m2kDataAccessor.allocate(application, req);
                                        // fillData writes into the buffer returned by allocate.
                                        // The buffer capacity, not a count of written bytes, is
                                        // what is added to the sizes.
                                        application.fillData(req, buffer);

                                        gateSize += buffer.capacity();
                                        totalSize += buffer.capacity();
                                    }

                                    if (descD != null && "short".equals(descD.getClassName()))
                                    {
                                        Request req = Factory.createRequest();
                                        req.setDataDesc(descD);
                                        ByteBuffer buffer = m2kDataAccessor.allocate(application, req);
                                        application.fillData(req, buffer);

                                        gateSize += buffer.capacity();
                                        totalSize += buffer.capacity();
                                    }
                                    // If either read throws AppliException, these lines are
                                    // skipped. That shot then adds no time, while a size already
                                    // added by the first read stays counted.
                                    double e = System.currentTimeMillis() - beginTime;
                                    gateTime += e;
                                    totalTime += e;
                                } catch (AppliException a)
                                {
                                    System.out.println("Buffer empty.");
                                }
                            }
                        }
                    }
                    // Sizes in Mo use integer division by 1048576 (1024 * 1024), so 3,500,000
                    // bytes print as 3.
                    System.out.println("Salvo " + s + " Gate " + g + " duration " + gateTime + " ms, size read: " + gateSize + " (" + gateSize / 1048576 + " Mo).");
                }
            }
            System.out.println("\nTotal duration " + totalTime + " ms, total size read: " + totalSize + " (" + totalSize / 1048576 + " Mo.)");

            int back = 0;
            // This second pass uses flag 10724 instead of 10723 and descriptor 3 of class ascan,
            // and adds to the same totals. Its salvo range is bounded by back rather than by the
            // salvo count.
            for (int s = 0; s < back; s++)
            {
                Data numGatesD = m2kDataAccessor.get(10601, s);
                int numGates = numGatesD.getValueAsInt();

                for (int g = 0; g < numGates; g++)
                {
                    Data activeD = m2kDataAccessor.get(10722, g, s);
                    boolean active = activeD.getValueAsBoolean();

                    Data storageD = m2kDataAccessor.get(10724, g, s);
                    boolean storageA = storageD.getValueAsBoolean();

                    double gateTime = 0;
                    long gateSize = 0;

                    if (active && storageA)
                    {
                        Data numSequencesD = m2kDataAccessor.get(10801, s);
                        int numSequences = numSequencesD.getValueAsInt();

                        for (int ss = 0; ss < numSequences; ss++)
                        {
                            Data numShotsD = m2kDataAccessor.get(10803, s, ss);
                            int numShot = numShotsD.getValueAsInt();

                            for (int t = 0; t < numShot; t++)
                            {
                                double beginTime = System.currentTimeMillis();

                                Source source = SourceUT.createSource(g, s, ss, t, - 1, 0);
                                DataDesc descA = application.getDataDesc(3, source);
                                try
                                {
                                    if (descA != null && "ascan".equals(descA.getClassName()))
                                    {
                                        Request req = Factory.createRequest();
                                        req.setDataDesc(descA);
                                        ByteBuffer buffer = m2kDataAccessor.allocate(application, req);
                                        application.fillData(req, buffer);

                                        gateSize += buffer.capacity();
                                        totalSize += buffer.capacity();
                                    }
                                    double e = System.currentTimeMillis() - beginTime;
                                    gateTime += e;
                                    totalTime += e;

                                } catch (AppliException a)
                                {
                                    System.out.println("Buffer empty.");
                                }
                            }
                        }
                    }
                }
            }

            // closeConfig runs after both passes. The totals printed next are the same running
            // totals, including anything the second pass added.
            m2kReader[0].closeConfig();
            System.out.println("\nTotal duration " + totalTime + " ms, total size read: " + totalSize + " (" + totalSize / 1048576 + " Mo.)");

        } catch (AppliException e)
        {
            e.printStackTrace();
        }

    }

}
