/*
 * Collects the root, region and mesh skeletons of one structure, either read from a Channel or
 * created empty from a list of region ids. Region skeletons are kept both in insertion order and
 * by id. The compiled flag turns true once any loaded channel reports being compiled.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkeletonContainer {
    /**
     * Stays -1 unless the Channel constructor sets it from the channel id.
     */
    public int skeletonId = -1;
    public RootSkeleton rootSkeleton;

    public List<RegionSkeleton> regionSkeletons;
    public Map<Integer, RegionSkeleton> skeletonsById;

    public List<MeshSkeleton> meshSkeletons;

    public boolean compiled = false;


    public SkeletonContainer(Channel data) {
        this.skeletonId = data.getId();
        this.compiled = false;

        regionSkeletons = new ArrayList<>();
        skeletonsById = new HashMap<>();
        meshSkeletons = new ArrayList<>();

        // The collections must exist before this call because loading adds to them; rootSkeleton
        // stays null unless the channel is a root.
        loadSkeleton(data);
    }

    public SkeletonContainer(int[] regionIds) {
        rootSkeleton = new RootSkeleton();
        regionSkeletons = new ArrayList<>();
        skeletonsById = new HashMap<>();
        meshSkeletons = new ArrayList<>();
        for (int rid : regionIds) {
            createSkeleton(rid);
        }
    }

    public boolean isCompiled() {
        return compiled;
    }

    /**
     * An id of -1, or one already present, throws IllegalArgumentException; the list append
     * happens before that check, and the map is updated only when the check passes.
     */
    public RegionSkeleton createSkeleton(int sid) {
        RegionSkeleton skeleton = new RegionSkeleton();
        skeleton.setId(sid);
        regionSkeletons.add(skeleton);
        if (-1 == sid || skeletonsById.containsKey(sid))
            throw new IllegalArgumentException("Invalid / duplicate sid " + sid);
        skeletonsById.put(sid, skeleton);
        return skeleton;
    }

    public void loadSkeleton(Channel data) {
        Skeleton skeleton = SkeletonReader.read(data);
        // The channel's root flag, not the skeleton's type, picks this branch, so the skeleton
        // that was read must be a RootSkeleton or the cast fails.
        if (data.isRoot()) {
            rootSkeleton = (RootSkeleton) skeleton;
        } else if (skeleton instanceof RegionSkeleton) {
            RegionSkeleton region = (RegionSkeleton) skeleton;
            regionSkeletons.add(region);
            skeletonsById.put(region.getId(), region);
        } else if (skeleton instanceof MeshSkeleton) {
            MeshSkeleton model = (MeshSkeleton) skeleton;
            meshSkeletons.add(model);
        } else
            throw new IllegalStateException("Unexpected Skeleton " + skeleton);

        // Only ever set to true, so one compiled channel marks the whole container compiled.
        if (data.isCompiled())
            compiled = true;
    }

    public List<MeshSkeleton> getMeshSkeletons() {
        return meshSkeletons;
    }

    public int getSkeletonId() {
        return skeletonId;
    }

    public RegionSkeleton findSkeleton(int sid)
    {
        return skeletonsById.get(sid);
    }

    public RootSkeleton getRootSkeleton() {
        return rootSkeleton;
    }

    public List<RegionSkeleton> getRegionSkeletons() {
        return regionSkeletons;
    }
}
