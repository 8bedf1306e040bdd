/*
 * Shows daily climate normals for one stadium, chosen by the "index" extra, for each day of
 * November and December. onCreate reads the stadium record from stadiums.json and loads that
 * station's table into monthlyNormals. It also sets up the header animators, the month tabs and
 * both lists. A tab tap reaches onMonthChanged, which swaps the date cells and passes the month's
 * first cell to onDateChanged; that method maps the day to a table row and fills the parameter
 * list. Scrolling the parameter list feeds one running offset into four animators.
 */
package qa.applab.qweather.ui.fifa.dailymonthlynormals

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FadeTranslateController
import app.listeners.ScrollHeaderAnimator
import app.listeners.TranslationController
import controllers.MonthTabController
import controllers.StadiumInfoModel
import controllers.ToolbarBackgroundAnimator
import dates.MonthDates
import localization.LocalizedText
import localization.StringResource
import app.weather.ClipOutlineProvider
import app.weather.CornerOutlineProvider
import app.ui.parameters.MonthlyNormals
import app.ui.parameters.ParameterAdapter
import app.ui.parameters.ParameterRow
import qa.applab.qweather.R
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import app.ui.list.CalendarCellData
import app.ui.list.MultiTypeAdapter
import app.weather.util.AppState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray

class DailyMonthlyNormalsActivity : AppCompatActivity() {
	lateinit var binding : ActivityDailyMonthlyNormalsBinding
	var selectedIndex = -1

	var monthlyNormals : ArrayList<MonthlyNormals>? = null

	var novemberCells : ArrayList<CalendarCellData>? = null
	var decemberCells : ArrayList<CalendarCellData>? = null

	val stadiumInfo = StadiumInfoModel(this)

	val toolbarTitleAnimator = ScrollHeaderAnimator(this)
	val toolbarBackgroundAnimator = ToolbarBackgroundAnimator(this)
	val stadiumInfoAnimator = TranslationController(this)
	val weatherStationAnimator = FadeTranslateController(this)
	val monthTabController = MonthTabController(this)

	var dateCellAdapter = MultiTypeAdapter(0)
	var parameterAdapter = ParameterAdapter()

	override fun onCreate(
		savedInstanceState : Bundle?
	) {
		super.onCreate(savedInstanceState)

		binding = ActivityDailyMonthlyNormalsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// A missing "index" extra gives 0, so -1 results only when intent is null, and only that
		// case reaches the throw below.
		selectedIndex = intent?.getIntExtra("index", 0) ?: -1

		if (selectedIndex == -1) throw IllegalStateException("Expecting an index argument")

		// The top and bottom guidelines follow the system bar sizes, and the insets are returned
		// unchanged.
		window.decorView.rootView.apply {
			ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
				val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				binding.safeTop.setGuidelineBegin(systemBars.top)
				binding.safeBottom.setGuidelineEnd(systemBars.bottom)
				insets
			}
			binding.backButton.setOnClickListener { finish() }
			binding.stadiumImage.setOutlineProvider(ClipOutlineProvider())
			binding.stadiumImage.setClipToOutline(true)
		}

		// binding and the ranges are set before applyOffset(0f), which is the same call the scroll
		// listener makes at zero scroll.
		toolbarTitleAnimator.run {
			this.binding = this@DailyMonthlyNormalsActivity.binding
			this.maxOffset = this.dpToPx(56f)
			this.targetWidth = this.dpToPx(40f)
			this.applyOffset(0f)
		}

		toolbarBackgroundAnimator.run {
			this.binding = this@DailyMonthlyNormalsActivity.binding
			// 56dp converted by screen density; at density 3 this is 168 px. The scroll listener
			// clamps the background offset to this value.
			this.maxOffset = this.context.resources.displayMetrics.density * 56f
		}

		stadiumInfoAnimator.run {
			this.binding = this@DailyMonthlyNormalsActivity.binding
			// Takes whatever toolbarHeight holds at this point in onCreate.
			this.maxOffset = this.toolbarHeight
		}

		weatherStationAnimator.run {
			this.binding = this@DailyMonthlyNormalsActivity.binding
			this.maxTranslation = this.dpToPx(16f)
			this.translateDistance = this.dpToPx(4f)
			this.fadeDistance = this.dpToPx(56f)
			this.applyFadeAndTranslation(0f)
		}

		monthTabController.run {
			this.mainBinding = this@DailyMonthlyNormalsActivity.binding
			this.tabBinding = this@DailyMonthlyNormalsActivity.binding.monthTabLayout
			this@DailyMonthlyNormalsActivity.binding.monthTabBackground.setOutlineProvider(CornerOutlineProvider(8f))
			this@DailyMonthlyNormalsActivity.binding.monthTabBackground.setClipToOutline(true)
			this@DailyMonthlyNormalsActivity.binding.monthTabSelectionBackground.setOutlineProvider(CornerOutlineProvider(8f))
			this@DailyMonthlyNormalsActivity.binding.monthTabSelectionBackground.setClipToOutline(true)
			this.refreshTabs()
			// The tab values 10 and 11 are java.util.Calendar month numbers, matching the ones
			// onMonthChanged and onDateChanged expect.
			this@DailyMonthlyNormalsActivity.binding.monthTabTextNovember.setOnClickListener { selectMonth(10) }
			this@DailyMonthlyNormalsActivity.binding.monthTabTextDecember.setOnClickListener { selectMonth(11) }
			this.listener = this@DailyMonthlyNormalsActivity::onMonthChanged
		}

		// selectedIndex picks the stadium by array position; an index past the end makes
		// getJSONObject throw JSONException.
		val config = loadJsonAsset("stadiums.json").getJSONObject(selectedIndex)

		stadiumInfo.name = LocalizedText(
			config.getString("name_en"),
			config.getString("name_ar")
		)

		stadiumInfo.location = LocalizedText(
			config.getString("location_en"),
			config.getString("location_ar")
		)

		// Both languages get the same year_range appended in parentheses after the station name.
		stadiumInfo.weatherStation = LocalizedText(
			config.getString("weather_station_name_en") + " (" + config.getString("year_range") + ")",
			config.getString("weather_station_name_ar") + " (" + config.getString("year_range") + ")"
		)

		// If the image cannot be decoded, BitmapFactory returns null and the !! throws. The stream
		// is closed before the view is updated.
		assets.open("images/${config.getString("image")}").run {
			val bitmap = BitmapFactory.decodeStream(this)
			close()
			this@DailyMonthlyNormalsActivity.binding.stadiumImage.setImageBitmap(bitmap!!)
		}

		// One MonthlyNormals is added per record in file order, so the file's row order decides
		// which day each index in onDateChanged refers to.
		monthlyNormals = arrayListOf<MonthlyNormals>().also { result ->
			val tableData = loadJsonAsset("specific_tables/${config.getString("weather_station")}")

			for (i in 0 until tableData.length()) {
				val record = tableData.getJSONObject(i)
				val jsonParser = MonthlyNormals.Companion
				// The pattern uses hh, which is a 12-hour field; a Day string that does not match
				// makes parse throw ParseException.
				val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
				val date = dateFormat.parse(record.getString("Day"))!!
				val calendar = Calendar.getInstance(Locale.US).apply{ time = date }
				calendar.get(Calendar.DAY_OF_MONTH)
				calendar.get(Calendar.MONTH)

				val meanTemp = jsonParser.parseValue(record, "MeanT")
				val meanMaxTemp = jsonParser.parseValue(record, "MeanMaxT")
				val highMaxTemp = jsonParser.parseValue(record, "HighMaxT")
				val meanMinTemp = jsonParser.parseValue(record, "MeanMinT")
				val lowMinTemp = jsonParser.parseValue(record, "LowMinT")
				val highMinTemp = jsonParser.parseValue(record, "HighMinT")
				val meanHumidity = jsonParser.parseValue(record, "MeanRH")
				val highHumidity = jsonParser.parseValue(record, "HighRH")
				val lowHumidity = jsonParser.parseValue(record, "LowRH")
				val meanWindSpeed = jsonParser.parseValue(record, "MeanWS (m/s)")
				val maxWindSpeed = jsonParser.parseValue(record, "MaxWS (m/s)")
				val highGust = jsonParser.parseValue(record, "HighGust (m/s)")
				val rainDays = jsonParser.parseValue(record, "RainDays")
				val rainTotal = jsonParser.parseValue(record, "RainTotal")
				val rainMax24Hr = jsonParser.parseValue(record, "RainMax24Hr")
				// Parsed but not kept
				jsonParser.parseValue(record, "RainMeanDaily")

				// The arguments are positional, and their order differs from the parse order above
				// (for example, highMaxTemp comes before meanMaxTemp), so it must follow the
				// constructor's parameter order.
				result.add(
					MonthlyNormals(
						meanTemp,
						highMaxTemp,
						meanMaxTemp,
						highMinTemp,
						meanMinTemp,
						lowMinTemp,
						highHumidity,
						meanHumidity,
						lowHumidity,
						maxWindSpeed,
						meanWindSpeed,
						highGust,
						rainDays,
						rainTotal,
						rainMax24Hr
					)
				)
			}
		}

		// Cell lists for November (10) and December (11), built once and reused on every tab
		// switch.
		novemberCells = MonthDates.forMonth(10)
		decemberCells = MonthDates.forMonth(11)

		dateCellAdapter.apply{
			// onDateChanged is handed to the adapter through its spare property.
			spare = this@DailyMonthlyNormalsActivity::onDateChanged
		}

		binding.run {
			dateCellListView.apply {
				adapter = dateCellAdapter
				layoutManager = LinearLayoutManager(this@DailyMonthlyNormalsActivity, RecyclerView.HORIZONTAL, false)
			}

			parametersListView.apply {
				adapter = parameterAdapter
				layoutManager = LinearLayoutManager(this@DailyMonthlyNormalsActivity)
				addOnScrollListener(scrollListener)
			}
		}

		AppState.localeLiveData.observe(stadiumInfo.activity, stadiumInfo)

		// Opens on November's first cell by repeating the steps of onMonthChanged(10), except for
		// the scroll reset.
		novemberCells?.get(0)!!.also {
			dateCellAdapter.run {
				items = novemberCells
				extra = it
				notifyDataSetChanged()
			}
			onDateChanged(it)
		}
	}

	/**
	 * Reads the whole asset, decodes it as UTF-8, closes the stream and parses it. Any content
	 * that is not a JSON array throws JSONException.
	 */
	fun loadJsonAsset(
		path : String
	) : JSONArray = assets.open(path).run {
		val text = readBytes().decodeToString()
		close()
		JSONArray(text)
	}

	// Month numbers follow java.util.Calendar: 10 is November, 11 is December
	fun onMonthChanged(
		month : Int
	) {
		// Any month other than 10 or 11 leaves the cells and rows as they are; only the scroll
		// reset below still runs.
		when (month) {
			10 -> {
				// The !! assumes onCreate has already filled novemberCells; the first cell becomes
				// the selected one (extra) and drives the parameter rows.
				novemberCells?.get(0)!!.also {
					dateCellAdapter.run {
						items = novemberCells
						extra = it
						notifyDataSetChanged()
					}
					onDateChanged(it)
				}
			}
			11 -> {
				decemberCells?.get(0)!!.also {
					dateCellAdapter.run {
						items = decemberCells
						extra = it
						notifyDataSetChanged()
					}
					onDateChanged(it)
				}
			}
		}

		// Brings the date strip back to its first cell after a switch.
		binding.dateCellListView.scrollToPosition(0)
	}

	fun onDateChanged(
		date : CalendarCellData
	) {
		// November fills the first 30 rows of the table, December follows
		val index = when (date.month) {
			// November 1 gives row 0 and November 30 gives row 29.
			10 ->  date.day - 1
			// December 1 gives 29 + 1 = 30, the row just after November 30. December 31 gives 60,
			// so the table needs at least 61 rows.
			11 -> 29 + date.day
			else -> throw IllegalStateException("Illegal month: ${date.month}")
		}
		// The !! assumes onCreate has loaded the table; an index past its size throws
		// IndexOutOfBoundsException.
		val normals = monthlyNormals!![index]

		// Temperature and wind rows pass unitType 1 or 2, and the other rows pass an explicit unit
		// string. The day unit is singular when rainDays truncates to 1, so 1.7 shows as singular.
		// The last row is computed as rainTotal / 20, not taken from the RainMeanDaily column; a
		// total of 10 shows 0.5.
		val rows = listOf(
			ParameterRow(StringResource(R.string.dm_meant        ), value = normals.meanTemp, valueFormatMode = 2, unitType = 1) ,
			ParameterRow(StringResource(R.string.dm_meanmaxt     ), value = normals.meanMaxTemp, valueFormatMode = 2, unitType = 1) ,
			ParameterRow(StringResource(R.string.dm_highmaxt     ), value = normals.highMaxTemp, valueFormatMode = 2, unitType = 1) ,
			ParameterRow(StringResource(R.string.dm_meanmint     ), value = normals.meanMinTemp, valueFormatMode = 2, unitType = 1),
			ParameterRow(StringResource(R.string.dm_lowmint      ), value = normals.lowMinTemp, valueFormatMode = 2, unitType = 1) ,
			ParameterRow(StringResource(R.string.dm_highmint     ), value = normals.highMinTemp, valueFormatMode = 2, unitType = 1) ,
			ParameterRow(StringResource(R.string.dm_meanrh       ), StringResource(R.string.relative_humidity_unit), normals.meanHumidity, 2),
			ParameterRow(StringResource(R.string.dm_highrh       ), StringResource(R.string.relative_humidity_unit), normals.highHumidity, 2),
			ParameterRow(StringResource(R.string.dm_lowrh        ), StringResource(R.string.relative_humidity_unit), normals.lowHumidity, 2),
			ParameterRow(StringResource(R.string.dm_meanws       ), value = normals.meanWindSpeed, valueFormatMode = 2, unitType = 2) ,
			ParameterRow(StringResource(R.string.dm_maxws        ), value = normals.maxWindSpeed, valueFormatMode = 2, unitType = 2) ,
			ParameterRow(StringResource(R.string.dm_highgust     ), value = normals.highGust, valueFormatMode = 2, unitType = 2) ,
			ParameterRow(StringResource(R.string.dm_raindays     ), StringResource( if (normals.rainDays.toInt() == 1) R.string.day_singular else R.string.day_plural ), normals.rainDays, 1),
			ParameterRow(StringResource(R.string.dm_raintotal    ), StringResource(R.string.rain_unit), normals.rainTotal, 2),
			ParameterRow(StringResource(R.string.dm_rainmax24hr ), StringResource(R.string.rain_unit), normals.rainMax24Hr, 2),
			ParameterRow(StringResource(R.string.dm_rainmeandaily     ), StringResource(R.string.rain_unit), (normals.rainTotal / 20), 2)
		)

		// The whole list is replaced, so a full notifyDataSetChanged is used instead of per-item
		// updates.
		parameterAdapter.run{
			items = rows
			notifyDataSetChanged()
		}
	}

	companion object {
		const val CLASS_INIT = 0
	}

	/**
	 * This property is initialized when the activity is constructed, so it already exists when
	 * onCreate attaches it to the parameter list.
	 */
	val scrollListener = object : RecyclerView.OnScrollListener() {
		// Running sum of every vertical delta since the listener was created; it starts at 0 and
		// is not saved with the activity state.
		private var scrollOffset = 0f

		override fun onScrolled(
			rv : RecyclerView,
			dx : Int,
			dy : Int
		) {
			scrollOffset += dy.toFloat()

			// The title animator gets the raw offset, with no clamping.
			toolbarTitleAnimator.applyOffset(scrollOffset)

			// Clamp the background offset to 0..maxOffset
			val maxOffset = toolbarBackgroundAnimator.maxOffset
			// With maxOffset at 168, an offset of -20 applies 0, 100 applies 100, and 300 applies
			// 168.
			if (scrollOffset < 0f) {
				toolbarBackgroundAnimator.applyOffset(0f)
			} else if (scrollOffset in 0f..maxOffset) {
				toolbarBackgroundAnimator.applyOffset(scrollOffset)
			} else if (scrollOffset > maxOffset) {
				toolbarBackgroundAnimator.applyOffset(maxOffset)
			}

			// The stadium info and weather station animators also receive the unclamped running
			// offset.
			stadiumInfoAnimator.applyTranslation(scrollOffset)
			weatherStationAnimator.applyFadeAndTranslation(scrollOffset)
		}
	}
}
