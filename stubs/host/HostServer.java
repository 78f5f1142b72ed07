/*
 * Stand-in for a GBean of the AFE engine (baseServer) or of the simulator
 * (simIndexerGBean): the kernel serves the engine's classes through its class
 * loader, which is the host's own.
 */
package host;

public class HostServer {
}
