Stand-in for a speed-camera scenery pack of the web server (stubs/portal): a scenery object
[mesh]
model\saeule.o3d
