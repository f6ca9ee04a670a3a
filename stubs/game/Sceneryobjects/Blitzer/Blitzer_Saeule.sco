Stand-in for the bus simulator game's folder (stubs/game): a scenery object
[mesh]
model\saeule.o3d
