Stand-in for a speed-camera scenery pack of the web server (stubs/portal): a scenery object
[mesh]
model\blitzer.o3d

[collision_mesh]
model\blitzer_col.o3d
