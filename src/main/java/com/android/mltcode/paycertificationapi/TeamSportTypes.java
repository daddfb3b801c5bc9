/*
 * Builds once, at class load, a list of TeamSportType objects from 25 hard-coded type ids in their
 * listed order; getTypes returns that same list on every call.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class TeamSportTypes {
   @NotNull
   public static final TeamSportTypes INSTANCE = new TeamSportTypes();
   @NotNull
   public static final List<TeamSportType> types;

   static {
      Iterable typeIds = (Iterable)CollectionsKt.listOf(new Integer[]{9, 165, 50, 222, 10, 166, 13, 175, 167, 63, 219, 137, 163, 98, 201, 68, 208, 206, 202, 28, 171, 172, 170, 169, 134});
      Iterable source = typeIds;
      // Presized to the id count, since collectionSizeOrDefault uses 10 only when the source is
      // not a Collection, so the 25 adds need no regrowth.
      Collection destination = (Collection)(new ArrayList<TeamSportType>(CollectionsKt.collectionSizeOrDefault(typeIds, 10)));
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         // Each id is unboxed through Number and wrapped in its own TeamSportType.
         int typeId = ((Number)item).intValue();
         destination.add(new TeamSportType(typeId));
      }

      types = (List<TeamSportType>)destination;
   }

   @NotNull
   public final List<TeamSportType> getTypes() {
      return types;
   }
}
