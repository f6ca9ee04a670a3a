Stand-in for the bus simulator game's folder (stubs/game): a scenery object
[mesh]
model\blitzer.o3d

[collisionsmesh]
model\blitzer_col.o3d
