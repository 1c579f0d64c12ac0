/*
 * Keeps Glide model loaders per model class and, separately, ResourceLoader encoders per data
 * class. Loader lists are built by MultiModelLoaderFactory on the first lookup for a class,
 * wrapped unmodifiable and cached in LoaderCache. Every register appends to the factory and clears
 * the whole cache, so the next lookup rebuilds. getLoadersFor narrows the cached list to loaders
 * that accept the given model instance.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
   /**
    * Emptied on every register so cached lists never miss a newly added factory.
    */
   private final LoaderCache cache = new LoaderCache();
   private final MultiModelLoaderFactory factory;
   /**
    * Encoder entries in append order; getEncoder returns the first one that matches.
    */
   private final List<Entry<?>> entries = new ArrayList<>();

   public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
      this(new MultiModelLoaderFactory(pool));
   }

   /**
    * Keyed by exact class. Because this method is synchronized, the miss-build-cache sequence
    * cannot race, so cacheLoaders' duplicate check is not hit from here.
    */
   @NonNull
   private synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
      List loaders = cache.getCachedLoaders(modelClass);
      if (loaders == null) {
         loaders = Collections.unmodifiableList(factory.build(modelClass));
         cache.cacheLoaders(modelClass, loaders);
      }
      return loaders;
   }

   public synchronized <Model, Data> void register(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> loaderFactory) {
      factory.append(modelClass, dataClass, loaderFactory);
      cache.clearCache();
   }

   @NonNull
   public <Model> List<ModelLoader<Model, ?>> getLoadersFor(@NonNull Model model) {
      // Uses the model's runtime class, not its declared type.
      List loaders = this.getLoaders(classOf(model));
      int size = loaders.size();
      // For cached [A, B, C] where only B handles the model, a list of capacity 2 is made at i = 1
      // and [B] is returned. If none match, the shared immutable empty list comes back.
      List filtered = Collections.emptyList();
      boolean isEmpty = true;

      for (int i = 0; i < size; ++i) {
         ModelLoader loader = (ModelLoader)loaders.get(i);
         if (loader.handles(model)) {
            // the result list is only allocated once a matching loader is found
            if (isEmpty) {
               // size - i is the most loaders still to check, so the list never needs to grow.
               filtered = new ArrayList(size - i);
               isEmpty = false;
            }

            filtered.add(loader);
         }
      }

      return (List<ModelLoader<Model, ?>>)filtered;
   }

   private ModelLoaderRegistry(@NonNull MultiModelLoaderFactory registry) {
      this.factory = registry;
   }

   /**
    * The unchecked cast holds because getClass returns the object's own class.
    */
   @NonNull
   private static <Model> Class<Model> classOf(@NonNull Model model) {
      return (Class<Model>) model.getClass();
   }

   @NonNull
   public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
      return this.factory.getDataClasses(modelClass);
   }

   private static class LoaderCache {
      private final Map<Class<?>, LoaderList<?>> entries = new HashMap();

      @Nullable
      public <Model> List<ModelLoader<Model, ?>> getCachedLoaders(Class<Model> modelClass) {
         ModelLoaderRegistry.LoaderCache.LoaderList entry = (ModelLoaderRegistry.LoaderCache.LoaderList)entries.get(modelClass);
         List loaders;
         if (entry == null) {
            loaders = null;
         } else {
            loaders = entry.loaders;
         }

         return loaders;
      }

      public <Model> void cacheLoaders(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
         // put returns the previous value. A non-null result means this class already had a list,
         // which is an error.
         if (((ModelLoaderRegistry.LoaderCache.LoaderList)entries.put(modelClass, new ModelLoaderRegistry.LoaderCache.LoaderList(loaders))) != null) {
            throw new IllegalStateException("Already cached loaders for model: " + modelClass);
         }
      }

      public void clearCache() {
         entries.clear();
      }

      private static class LoaderList<Model> {
         final List<ModelLoader<Model, ?>> loaders;

         public LoaderList(List<ModelLoader<Model, ?>> loaders) {
            this.loaders = loaders;
         }
      }
   }

   // Joined from ModelLoaderRegistry.2.java: the encoders kept per data class.
   public synchronized <Z> void append(@NonNull Class<Z> dataClass, @NonNull ResourceLoader<Z> encoder) {
      // Entries are never removed, so an earlier entry for a supertype shadows later, more
      // specific ones.
      entries.add(new Entry<>(dataClass, encoder));
   }

   /**
    * Linear scan in append order. The first entry whose class equals or is a supertype of
    * dataClass wins, and null means no match. With entries for Object then String, asking for
    * String returns the Object encoder.
    */
   @Nullable
   public synchronized <Z> ResourceLoader<Z> getEncoder(@NonNull Class<Z> dataClass) {
      int size = entries.size();
      for (int i = 0; i < size; i++) {
         Entry<?> entry = entries.get(i);
         if (entry.handles(dataClass)) {
            @SuppressWarnings("unchecked") Entry<Z> resultEntry = (Entry<Z>) entry;
            return resultEntry.encoder;
         }
      }
      return null;
   }

   private static final class Entry<T> {
      private final Class<T> dataClass;
      final ResourceLoader<T> encoder;

      Entry(@NonNull Class<T> dataClass, @NonNull ResourceLoader<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }

      boolean handles(@NonNull Class<?> dataClass) {
         // True when the registered class is the requested class itself or one of its superclasses
         // or interfaces.
         return this.dataClass.isAssignableFrom(dataClass);
      }
   }
}
