/*
 * Rebuilds an AdUnitsFragment's item list from its ad units, as a Runnable that can be posted to
 * run later. The items are cleared and then refilled with one of two things. An empty unit list
 * gives a single message header. Otherwise there are up to three sections, each a header followed
 * by its units: missing components, then configuration errors, then working. Finally refresh is
 * called on the object from AdUnitsFragment.c.
 */
package ads.testsuite.ui;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.activities.AdUnitsFragment;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;

import sdk.google.ads.testsuite.core.viewmodels.SectionHeader;

import java.util.ArrayList;
import java.util.List;

/** Rebuilds the fragment's ad unit list, grouped into sections. */
public class AdUnitListUpdater implements Runnable {

  public final AdUnitsFragment fragment;

  public AdUnitListUpdater(AdUnitsFragment adUnitsFragment) {
    this.fragment = adUnitsFragment;
  }

  @Override
  public void run() {
    List<AdUnit> adUnits = AdUnitsFragment.a(fragment);
    // A null unit list leaves the current items untouched and skips the refresh.
    if (adUnits != null) {
      AdUnitsFragment.b(fragment).clear();
      List<Object> items = AdUnitsFragment.b(fragment);
      List<Object> partitionedItems;
      if (adUnits.isEmpty()) {
        // Passes -1 where the section headers below pass an icon resource.
        SectionHeader emptyMessage =
            new SectionHeader(-1, R.string.gmts_no_ad_units_found);
        partitionedItems = new ArrayList<>();
        partitionedItems.add(emptyMessage);
      } else {
        List<AdUnit> missingComponents = new ArrayList<>();
        List<AdUnit> failingConfigs = new ArrayList<>();
        List<AdUnit> workingConfigs = new ArrayList<>();
        // Each unit goes into exactly one bucket, and missing components win: such a unit lands
        // there even if its configs pass. Example: A with configs missing components, B with all
        // configs passing for one format, and C with neither give [components header, A, errors
        // header, C, working header, B].
        for (AdUnit adUnit : adUnits) {
          if (adUnit.hasConfigsMissingComponents()) {
            missingComponents.add(adUnit);
          } else if (adUnit.hasAllConfigsPassingForOneFormat()) {
            workingConfigs.add(adUnit);
          } else {
            failingConfigs.add(adUnit);
          }
        }
        SectionHeader componentHeader =
            new SectionHeader(
                R.drawable.gmts_quantum_ic_settings_input_component_white_24,
                R.string.gmts_section_missing_components);
        SectionHeader failingHeader =
            new SectionHeader(
                R.drawable.gmts_quantum_ic_signal_wifi_off_white_24,
                R.string.gmts_section_configuration_errors);
        SectionHeader workingHeader =
            new SectionHeader(
                R.drawable.gmts_quantum_ic_check_circle_white_24,
                R.string.gmts_section_working);
        partitionedItems = new ArrayList<>();
        // A section header is added only when its bucket has units.
        if (!missingComponents.isEmpty()) {
          partitionedItems.add(componentHeader);
          partitionedItems.addAll(missingComponents);
        }
        if (!failingConfigs.isEmpty()) {
          partitionedItems.add(failingHeader);
          partitionedItems.addAll(failingConfigs);
        }
        if (!workingConfigs.isEmpty()) {
          partitionedItems.add(workingHeader);
          partitionedItems.addAll(workingConfigs);
        }
      }
      // All sections are built first and then added in one call, after the clear done above.
      items.addAll(partitionedItems);
      AdUnitsFragment.c(fragment).refresh();
    }
  }
}
